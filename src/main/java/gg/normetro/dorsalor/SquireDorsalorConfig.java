package gg.normetro.dorsalor;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.ConfigSelection;

@ConfigGroup("squiredorsalor")
public interface SquireDorsalorConfig extends Config
{
	@ConfigItem(keyName = "bankOnStart", name = "Bank on start", description = "Bank before the first fight", position = 0)
	default boolean bankOnStart()
	{
		return false;
	}

	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The items to withdraw when banking", position = 1)
	default ConfigSelection bankLoadout()
	{
		// A null selection means no loadout is chosen; withdrawing then logs an error and banking
		// stays pending.
		return new ConfigSelection(null);
	}

	@ConfigItem(keyName = "specGear", name = "Spec gear", description = "The equipment setup worn for the special attack", position = 2)
	default ConfigSelection specGear()
	{
		return new ConfigSelection(null);
	}

	@ConfigItem(keyName = "bank", name = "Bank", description = "The bank to restock at", position = 3)
	default DorsalorBank bank()
	{
		return DorsalorBank.VARROCK_EAST;
	}

	/**
	 * Inclusive: with the default 50 the tests eat at 50 hitpoints and not at 51.
	 */
	@ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat when hitpoints fall to this", position = 4)
	default int eatAt()
	{
		return 50;
	}

	/**
	 * Inclusive like eatAt: with the default 20 a potion is drunk at 20 prayer and not at 21.
	 */
	@ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Drink a prayer potion when prayer points fall to this", position = 5)
	default int drinkPrayerAt()
	{
		return 20;
	}

	/**
	 * The test lair sets this to 0, so no food is needed to stay.
	 */
	@ConfigItem(keyName = "food", name = "Food", description = "Go banking when less food than this is left", position = 6)
	default int food()
	{
		return 3;
	}

	@ConfigItem(keyName = "focusRats", name = "Focus rats", description = "Kill the giant rats before the boss", position = 7)
	default boolean focusRats()
	{
		return false;
	}

	@ConfigItem(keyName = "highAlch", name = "High alch", description = "High-alch the loot", position = 8)
	default boolean highAlch()
	{
		return false;
	}

	@ConfigItem(keyName = "lootBigBones", name = "Loot big bones", description = "Loot and bury big bones", position = 9)
	default boolean lootBigBones()
	{
		return false;
	}

	@ConfigItem(keyName = "lootBoosting", name = "Loot boosting items", description = "Also loot boosting items", position = 10)
	default boolean lootBoosting()
	{
		return false;
	}

	@ConfigItem(keyName = "ardyCloak", name = "Ardougne cloak", description = "Restore prayer at the monastery altar with the cloak teleport", position = 11)
	default boolean ardyCloak()
	{
		return false;
	}
}
