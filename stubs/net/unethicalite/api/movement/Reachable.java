// Stand-in for the game client: which tiles can be stood on.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable
{
	public static boolean isWalkable(WorldPoint tile)
	{
		return !Static.getClient().getBlockedTiles().contains(tile);
	}
}
