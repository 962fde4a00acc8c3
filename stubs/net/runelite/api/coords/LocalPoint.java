// Stand-in for the game client: a point of the loaded scene, 128 units a tile.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

@Value
public class LocalPoint
{
	public static final int SCENE_SIZE = 104;

	int x;
	int y;

	// Null when the tile is not in the loaded scene
	public static LocalPoint fromWorld(Client client, WorldPoint point)
	{
		int sx = point.getX() - client.getBaseX();
		int sy = point.getY() - client.getBaseY();
		if (point.getPlane() != client.getPlane() || sx < 0 || sy < 0 || sx >= SCENE_SIZE || sy >= SCENE_SIZE)
		{
			return null;
		}
		return new LocalPoint((sx << 7) + 64, (sy << 7) + 64);
	}
}
