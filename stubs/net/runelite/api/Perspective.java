// Stand-in for the game client: a flat, top-down canvas of 8 pixels a scene tile.
package net.runelite.api;

import java.awt.Polygon;
import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	public static final int TILE_PIXELS = 8;

	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		int x = (point.getX() >> 7) * TILE_PIXELS;
		int y = (LocalPoint.SCENE_SIZE - 1 - (point.getY() >> 7)) * TILE_PIXELS;
		return new Polygon(new int[]{x, x + TILE_PIXELS, x + TILE_PIXELS, x}, new int[]{y, y, y + TILE_PIXELS, y + TILE_PIXELS}, 4);
	}
}
