// Stand-in for the game client: walking and running.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * walkTo and setDestination only log; toggleRun flips the client's run flag directly.
 */
public class Movement
{
	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().log("walkTo " + destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().log("setDestination " + destination);
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().isStaminaBoosted();
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.log("toggleRun");
		client.setRunEnabled(!client.isRunEnabled());
	}
}
