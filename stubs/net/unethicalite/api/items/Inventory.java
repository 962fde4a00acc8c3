// Stand-in for the game client: the inventory's 28 slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * getCount sums stack quantities, and isFull means 28 or more listed stacks.
 */
public class Inventory
{
	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().getInventory().stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId()));
	}

	public static int getCount(Predicate<Item> filter)
	{
		return Static.getClient().getInventory().stream().filter(filter).mapToInt(Item::getQuantity).sum();
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static boolean isFull()
	{
		return Static.getClient().getInventory().size() >= 28;
	}
}
