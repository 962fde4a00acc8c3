package dorsalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc( name = "Toggling run", priority = 2146483647 )
public class RunToggleTask extends Task
{
	private final SquireDorsalor plugin;
	private final SquireDorsalorConfig config;
	private static int[] intTable;
		
	// Turns run on once the run energy reaches intTable[1]
	@Override
	public boolean run() {
		if ( Movement.isRunEnabled() ) {
			return intTable[0] != 0;
		}
		if (isLessThan(Movement.getRunEnergy(), intTable[1])) {
			return intTable[0] != 0;
		}
		Movement.toggleRun();
		return intTable[2] != 0;
	}

	@Inject
	RunToggleTask(final SquireDorsalor plugin, final SquireDorsalorConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}

	private static void initIntTable() {
		RunToggleTask.intTable = new int[ 3 ];
		RunToggleTask.intTable[ 0 ] = 0;
		RunToggleTask.intTable[ 1 ] = 10;
		RunToggleTask.intTable[ 2 ] = " ".length();
	}

	static {
		RunToggleTask.initIntTable();
	}
}
