// Stand-in for the game client: combat state and actions.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		client.log("toggleSpec");
		client.setSpecEnabled(!client.isSpecEnabled());
	}

	// Drinks when the strength boost has fallen below the given percent of a fresh one (5 + 15% of the level)
	public static boolean drinkBoostingPotion(int percent)
	{
		int level = Skills.getLevel(Skill.STRENGTH);
		if ((Skills.getBoostedLevel(Skill.STRENGTH) - level) * 100 >= (5 + level * 15 / 100) * percent)
		{
			return false;
		}
		Static.getClient().log("drinkBoostingPotion " + percent);
		return true;
	}
}
