package gg.normetro.dorsalor;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

@Getter
@RequiredArgsConstructor
public enum DorsalorBank
{
	VARROCK_EAST(new WorldPoint(3253, 3420, 0)),
	VARROCK_WEST(new WorldPoint(3185, 3436, 0)),
	GRAND_EXCHANGE(new WorldPoint(3164, 3487, 0));

	private final WorldPoint location;

	/**
	 * A tile's region id, so callers can check they are at the bank through the loaded regions.
	 */
	public int getRegionId()
	{
		return location.getRegionID();
	}
}
