// Stand-in for the game client: an NPC or a player.
package net.runelite.api;

import java.util.function.Predicate;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public abstract class Actor extends Entity
{
	private Actor interacting;

	protected Actor(String name, int id, WorldPoint worldLocation)
	{
		super(name, id, worldLocation);
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return getActions().stream().anyMatch(filter);
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(getWorldLocation(), 1, 1);
	}

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), getWorldLocation());
	}
}
