// Stand-in for the game client: the name, id, tile and actions that NPCs, objects and items share.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public abstract class Entity implements Locatable
{
	private String name;
	private int id;
	private WorldPoint worldLocation;
	private List<String> actions = new ArrayList<>();

	protected Entity(String name, int id, WorldPoint worldLocation)
	{
		this.name = name;
		this.id = id;
		this.worldLocation = worldLocation;
	}

	public boolean hasAction(String... wanted)
	{
		return Arrays.stream(wanted).anyMatch(actions::contains);
	}

	public void interact(String... action)
	{
		Static.getClient().log("interact " + String.join("/", action) + " -> " + name);
	}
}
