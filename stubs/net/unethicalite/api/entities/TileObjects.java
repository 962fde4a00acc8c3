// Stand-in for the game client: finds objects.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

/**
 * Id form matches exact id; null when none.
 */
public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Players.nearest(Static.getClient().getTileObjects(), filter);
	}

	public static TileObject getNearest(int id)
	{
		return getNearest(o -> o.getId() == id);
	}
}
