// Stand-in for the game client: a rectangle of tiles.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;
import lombok.Value;
import net.runelite.api.Locatable;

@Value
public class WorldArea
{
	int x;
	int y;
	int width;
	int height;
	int plane;

	public WorldArea(int x, int y, int width, int height, int plane)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.plane = plane;
	}

	public WorldArea(WorldPoint southWest, int width, int height)
	{
		this(southWest.getX(), southWest.getY(), width, height, southWest.getPlane());
	}

	public WorldArea(WorldPoint a, WorldPoint b)
	{
		this(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()),
			Math.abs(a.getX() - b.getX()) + 1, Math.abs(a.getY() - b.getY()) + 1, a.getPlane());
	}

	public boolean contains(Locatable locatable)
	{
		WorldPoint p = locatable.getWorldLocation();
		return p.getPlane() == plane && p.getX() >= x && p.getX() < x + width && p.getY() >= y && p.getY() < y + height;
	}

	public WorldArea offset(int distance)
	{
		return new WorldArea(x - distance, y - distance, width + 2 * distance, height + 2 * distance, plane);
	}

	public List<WorldPoint> toWorldPointList()
	{
		List<WorldPoint> tiles = new ArrayList<>();
		for (int dx = 0; dx < width; dx++)
		{
			for (int dy = 0; dy < height; dy++)
			{
				tiles.add(new WorldPoint(x + dx, y + dy, plane));
			}
		}
		return tiles;
	}

	// A tile next to an edge of the area, not on a corner
	public boolean isInMeleeDistance(WorldPoint tile)
	{
		if (tile.getPlane() != plane)
		{
			return false;
		}
		boolean alongX = tile.getX() >= x && tile.getX() < x + width;
		boolean alongY = tile.getY() >= y && tile.getY() < y + height;
		return alongX && (tile.getY() == y - 1 || tile.getY() == y + height)
			|| alongY && (tile.getX() == x - 1 || tile.getX() == x + width);
	}
}
