// Stand-in for the task framework: runs the tasks, highest priority first.
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import lombok.Getter;

public class TaskManager
{
	@Getter
	private final List<Task> tasks = new ArrayList<>();
	@Getter
	private String currentTask;

	public void setTasks(List<Task> ordered)
	{
		tasks.clear();
		tasks.addAll(ordered);
		tasks.sort(Comparator.comparingInt((Task t) -> t.getClass().getAnnotation(TaskDesc.class).priority()).reversed());
	}

	// A task that acts becomes the current task; a blocking one ends the pass, one that throws is logged
	public void runPass()
	{
		for (Task task : tasks)
		{
			TaskDesc desc = task.getClass().getAnnotation(TaskDesc.class);
			try
			{
				if (task.run())
				{
					currentTask = desc.name();
					if (desc.blocking())
					{
						return;
					}
				}
			}
			catch (RuntimeException e)
			{
				Log.error(desc.name() + ": " + e);
			}
		}
	}
}
