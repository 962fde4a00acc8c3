// Stand-in for the game client: an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem extends Entity
{
	public TileItem(String name, int id, WorldPoint worldLocation)
	{
		super(name, id, worldLocation);
	}
}
