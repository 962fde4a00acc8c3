// Stand-in for the game client: a projectile in flight.
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

@Getter
public class Projectile extends Entity
{
	private final int remainingCycles;

	public Projectile(int id, int remainingCycles, WorldPoint worldLocation)
	{
		super("", id, worldLocation);
		this.remainingCycles = remainingCycles;
	}
}
