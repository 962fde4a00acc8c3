// Stand-in for the game client: the worn items.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * contains holds when any given id is worn.
 */
public class Equipment
{
	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().getEquipment().values().stream().filter(filter).findFirst().orElse(null);
	}

	public static boolean contains(int... ids)
	{
		return getFirst(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId())) != null;
	}
}
