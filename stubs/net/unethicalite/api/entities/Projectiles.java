// Stand-in for the game client: finds projectiles.
package net.unethicalite.api.entities;

import java.util.Arrays;
import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

/**
 * Nearest projectile with any listed id.
 */
public class Projectiles
{
	public static Projectile getNearest(int... ids)
	{
		return Players.nearest(Static.getClient().getProjectiles(), p -> Arrays.stream(ids).anyMatch(id -> id == p.getId()));
	}
}
