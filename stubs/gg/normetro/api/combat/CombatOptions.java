// Stand-in for the task framework: special attack state.
package gg.normetro.api.combat;

import net.unethicalite.client.Static;

public class CombatOptions
{
	public static int getSpecialAttackEnergy()
	{
		return Static.getClient().getSpecEnergy();
	}

	public static boolean isSpecialAttackActivated()
	{
		return Static.getClient().isSpecEnabled();
	}
}
