// Stand-in for the game client: a graphic shown on a tile.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class GraphicsObject extends Entity
{
	public GraphicsObject(int id, WorldPoint worldLocation)
	{
		super("", id, worldLocation);
	}

	public LocalPoint getLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), getWorldLocation());
	}
}
