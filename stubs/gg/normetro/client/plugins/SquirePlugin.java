// Stand-in for the task framework: the plug-in's base, which builds its tasks and runs their loop.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import java.time.Instant;
import java.util.Arrays;
import java.util.stream.Collectors;
import lombok.Getter;
import net.runelite.client.plugins.Plugin;
import net.unethicalite.client.Static;

public abstract class SquirePlugin extends Plugin
{
	@Inject
	private Injector injector;
	@Getter
	private final TaskManager manager = new TaskManager();
	@Getter
	private Instant started;
	@Getter
	private boolean stopped;

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	@Override
	public void startUp()
	{
		started = Instant.now();
		manager.setTasks(Arrays.stream(tasks()).map(c -> (Task) injector.getInstance(c)).collect(Collectors.toList()));
		onStart();
	}

	@Override
	public void shutDown()
	{
		onStop();
	}

	public void forceStop()
	{
		stopped = true;
		shutDown();
	}

	public void loop()
	{
		if (!stopped)
		{
			manager.runPass();
		}
	}

	public boolean isPaintDisabled()
	{
		return Static.getClient().isPaintDisabled();
	}
}
