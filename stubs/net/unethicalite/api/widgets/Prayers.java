// Stand-in for the game client: prayer points and the active prayers.
package net.unethicalite.api.widgets;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Prayers
{
	public static int getPoints()
	{
		return Skills.getBoostedLevel(Skill.PRAYER);
	}

	// The offensive prayers that the world lists for this player
	public static List<Prayer> getOffensive()
	{
		return new ArrayList<>(Static.getClient().getOffensivePrayers());
	}

	public static void flick(List<Prayer> prayers)
	{
		Client client = Static.getClient();
		client.log("flick " + prayers);
		client.getActivePrayers().clear();
		client.getActivePrayers().addAll(prayers);
	}

	public static void disableAll()
	{
		Client client = Static.getClient();
		client.log("disableAll");
		client.getActivePrayers().clear();
	}
}
