// Stand-in for the game client: a tile of the world.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;
import net.runelite.api.Locatable;

@Value
public class WorldPoint implements Locatable
{
	int x;
	int y;
	int plane;

	@Override
	public WorldPoint getWorldLocation()
	{
		return this;
	}

	@Override
	public int distanceTo(Locatable other)
	{
		WorldPoint p = other.getWorldLocation();
		if (p.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(p.x - x), Math.abs(p.y - y));
	}

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	public int getRegionID()
	{
		return ((x >> 6) << 8) | (y >> 6);
	}

	public static WorldPoint fromLocal(Client client, LocalPoint point)
	{
		return new WorldPoint(client.getBaseX() + (point.getX() >> 7), client.getBaseY() + (point.getY() >> 7), client.getPlane());
	}

	// The stand-in's instances keep the world's own tiles
	public static WorldPoint fromLocalInstance(Client client, LocalPoint point)
	{
		return fromLocal(client, point);
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
