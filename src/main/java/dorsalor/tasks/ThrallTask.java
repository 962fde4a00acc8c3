package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Using thrall", priority = 4999)
public class ThrallTask extends DorsalorTask {

	private static int[] constants;

	private static void initConstants() {
		constants = new int[6];
		constants[0] = (0 ^ 0x24) & ~(0x7f ^ 0x5b);
		constants[1] = ~0x4202 & 0x727f;
		constants[2] = " ".length();
		constants[3] = -(0x66 ^ 0x47) & (~0x1801 & 0x7cfb);
		constants[4] = 0x17 ^ 0x2e;
		constants[5] = 0x2f ^ 0x29;
	}

	private static boolean isGreaterThan(int a, int b) {
		return a > b;
	}

	private static boolean isNonZero(int a) {
		return a != 0;
	}

	static {
		initConstants();
	}

	@Inject
	protected ThrallTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client) {
		super(dorsalor, config, eventHandler, client);
	}

	@Override
	public boolean performAction() {
		if (!canResurrect()) {
			return constants[0] != 0;
		}
		if (isNonZero(Vars.getBit(constants[1]))) {
			return constants[0] != 0;
		}
		if (!this.target.isDead() && this.active) {
			int[] ids = new int[constants[2]];
			ids[constants[0]] = constants[3];
			if (!Inventory.contains(ids)) {
				int[] equipIds = new int[constants[2]];
				equipIds[constants[0]] = constants[3];
				if (!Equipment.contains(equipIds)) {
					return constants[0] != 0;
				}
			}
			Magic.cast(SpellBook.Necromancy.RESURRECT_GREATER_GHOST, constants[0], constants[4]);
			return constants[2] != 0;
		}
		return constants[0] != 0;
	}

	private boolean canResurrect() {
		int result;
		if (SpellBook.Necromancy.RESURRECT_GREATER_GHOST.canCast()
				&& isGreaterThan(Skills.getBoostedLevel(Skill.PRAYER), constants[5])) {
			result = constants[2];
		} else {
			result = constants[0];
		}
		return (result & 1) != 0;
	}
}
