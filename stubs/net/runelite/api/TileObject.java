// Stand-in for the game client: an object on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileObject extends Entity
{
	public TileObject(String name, int id, WorldPoint worldLocation)
	{
		super(name, id, worldLocation);
	}
}
