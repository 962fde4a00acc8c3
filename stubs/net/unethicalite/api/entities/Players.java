// Stand-in for the game client: the players, and the nearest match of any entity list.
package net.unethicalite.api.entities;

import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;
import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players
{
	public static Player getLocal()
	{
		return Static.getClient().getLocalPlayer();
	}

	// The match nearest to the local player, on the same plane
	static <T extends Locatable> T nearest(Collection<T> candidates, Predicate<? super T> filter)
	{
		Player local = getLocal();
		return candidates.stream()
			.filter(c -> filter.test(c) && c.distanceTo(local) != Integer.MAX_VALUE)
			.min(Comparator.comparingInt(c -> c.distanceTo(local)))
			.orElse(null);
	}
}
