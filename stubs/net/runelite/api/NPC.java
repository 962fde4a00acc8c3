// Stand-in for the game client: a non-player character.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class NPC extends Actor
{
	private int size = 1;
	private boolean dead;

	public NPC(String name, int id, WorldPoint worldLocation)
	{
		super(name, id, worldLocation);
	}

	@Override
	public WorldArea getWorldArea()
	{
		return new WorldArea(getWorldLocation(), size, size);
	}
}
