// Stand-in for the game client: a game enum, key to int value.
package net.runelite.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class EnumComposition
{
	private final Map<Integer, Integer> values = new LinkedHashMap<>();

	public void put(int key, int value)
	{
		values.put(key, value);
	}

	public int[] getKeys()
	{
		return values.keySet().stream().mapToInt(Integer::intValue).toArray();
	}

	public int getIntValue(int key)
	{
		return values.getOrDefault(key, -1);
	}
}
