package dorsalor.tasks;

import static dorsalor.tasks.Harness.attack;
import static dorsalor.tasks.Harness.boss;
import static dorsalor.tasks.Harness.held;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.WidgetInfo;
import org.junit.jupiter.api.Test;

class SupplyTasksTest
{
	private static final WorldPoint NEAR = new WorldPoint(3296, 9865, 0);

	private static String use(Class<?> task, String table, int action, String item) throws Exception
	{
		return "interact " + held(task, table, action) + " -> " + item;
	}

	@Test
	void foodIsEatenAtTheThresholdAndBankingStartsWithoutIt() throws Exception
	{
		Harness h = Harness.lair(boss(), "skill HITPOINTS 99 50");
		// Without food an error is logged and banking starts, yet the attack still runs in the
		// same pass.
		assertEquals(List.of("disableAll", "ERROR " + held(EatFoodTask.class, "encodedStrings", 0), attack()), h.tick());
		assertTrue(h.plugin.isBankOnStart());

		// Food is an item with the eating action that the task holds
		h = Harness.lair(boss(), "skill HITPOINTS 99 50");
		Item food = new Item("Shark", 385, 1);
		// Only the held action makes an item food; the name alone is not enough.
		food.setActions(Arrays.asList((String) held(EatFoodTask.class, "encodedStrings", 2)));
		h.client.addInventory(food);
		assertEquals(List.of("disableAll", use(EatFoodTask.class, "encodedStrings", 1, "Shark"), attack()), h.tick());
		assertFalse(h.plugin.isBankOnStart());

		// 51 is above the default threshold of 50, so nothing is eaten.
		h.client.getBoostedLevels().put(Skill.HITPOINTS, 51);
		assertEquals(List.of("disableAll", attack()), h.tick());
	}

	@Test
	void lootWhoseNameTheListHoldsIsHighAlchedWhenNoNpcGuardsIt() throws Exception
	{
		Harness h = Harness.lair("config highAlch true", "spell HIGH_LEVEL_ALCHEMY", "item Shark 385 5");
		h.client.addInventory(new Item(DorsalorData.alchItems.get(0), 1319, 1));
		// The alch target is given as 0 / menu action id / 1 / inventory widget id.
		String alch = "interact 0/" + MenuAction.WIDGET_TARGET_ON_WIDGET.getId() + "/1/" + WidgetInfo.INVENTORY.getId() + " -> " + DorsalorData.alchItems.get(0);
		assertEquals(List.of("disableAll", "cast HIGH_LEVEL_ALCHEMY", alch), h.tick());
		assertEquals("High Alching loot", h.current());

		// A nearby NPC with the held name stops the alch.
		h.client.getNpcs().add(new NPC(held(HighAlchLootTask.class, "strings", 1), 1, NEAR));
		assertFalse(h.tick().contains("cast HIGH_LEVEL_ALCHEMY"));
		h.client.getNpcs().clear();
		// Without the spell castable, or with the option off, nothing is done.
		h.client.getCastableSpells().clear();
		assertEquals(List.of("disableAll"), h.tick());
		h.client.getCastableSpells().add("HIGH_LEVEL_ALCHEMY");
		h.client.getConfig().put("highAlch", "false");
		assertEquals(List.of("disableAll"), h.tick());
	}

	@Test
	void listedDropsAreLootedAndTheLootingTaskBlocks() throws Exception
	{
		String name = DorsalorData.lootItems.get(0);
		Harness h = Harness.lair(boss());
		// An unlisted drop is ignored and the fight goes on.
		h.client.getGroundItems().add(new TileItem("Pebble", 1, NEAR));
		assertEquals(List.of("disableAll", attack()), h.tick());
		h.client.getGroundItems().add(new TileItem(name, 2, NEAR));
		// A listed drop holds the pass, so no attack follows it.
		assertEquals(List.of("disableAll", use(LootingTask.class, "strings", 3, name)), h.tick());
		assertEquals("Looting", h.current());

		h.client.getNpcs().add(new NPC(held(LootingTask.class, "strings", 0), 1, NEAR));
		assertFalse(h.tick().contains(use(LootingTask.class, "strings", 3, name)));
	}

	@Test
	void aFullInventoryDropsATaggedItemOrStartsBanking() throws Exception
	{
		Harness h = Harness.lair();
		h.client.getGroundItems().add(new TileItem(DorsalorData.lootItems.get(0), 2, NEAR));
		// 27 sharks plus one junk item fill all 28 inventory slots.
		for (int i = 0; i < 27; i++)
		{
			h.client.addInventory(new Item("Shark", 385, 1));
		}
		h.client.addInventory(new Item(DorsalorData.junkItems.get(0), 3, 1));
		assertEquals(List.of("disableAll", use(LootingTask.class, "strings", 1, DorsalorData.junkItems.get(0))), h.tick());

		// Renaming the junk slot leaves nothing tagged to drop, so banking starts instead.
		h.client.getInventory().get(27).setName("Shark");
		assertEquals(List.of("disableAll"), h.tick());
		assertTrue(h.plugin.isBankOnStart());
	}

	@Test
	void bigBonesAreBuriedWhenEnabled() throws Exception
	{
		Harness h = Harness.lair("config lootBigBones true", "item Item532 532 1");
		assertEquals(List.of("disableAll", use(LootBonesTask.class, "strings", 1, "Item532")), h.tick());
		assertEquals("Looting and burying bones", h.current());

		h.client.getNpcs().add(new NPC(held(LootBonesTask.class, "strings", 0), 1, NEAR));
		assertFalse(h.tick().contains(use(LootBonesTask.class, "strings", 1, "Item532")));
		h.client.getNpcs().clear();
		h.client.getConfig().put("lootBigBones", "false");
		assertEquals(List.of("disableAll"), h.tick());
	}

	@Test
	void staminaIsDrunkWhenRunEnergyIsLow() throws Exception
	{
		// 20 run energy without a stamina boost is low enough to drink.
		Harness h = Harness.lair("run 20 on", "item Shark 385 1");
		assertEquals(List.of("disableAll", use(StaminaTask.class, "strings", 1, "Shark")), h.tick());
		assertEquals("Stamina handler", h.current());

		// Already boosted: only below 10 energy, with the other action
		h.client.setStaminaBoosted(true);
		assertEquals(List.of("disableAll"), h.tick());
		// 9 is below 10, so it drinks again with the other action; 30 is not.
		h.client.setRunEnergy(9);
		assertEquals(List.of("disableAll", use(StaminaTask.class, "strings", 0, "Shark")), h.tick());
		h.client.setRunEnergy(30);
		assertEquals(List.of("disableAll"), h.tick());
	}

	@Test
	void aBoostingPotionIsDrunkBesideTheBoss() throws Exception
	{
		String drink = "drinkBoostingPotion " + held(DrinkBoostTask.class, "intConstants", 0);
		// Strength at its base level of 99 leads to a drink only while the boss is present.
		assertEquals(List.of("disableAll", drink, attack()), Harness.lair(boss(), "skill STRENGTH 99 99").tick());
		assertEquals(List.of("disableAll"), Harness.lair("skill STRENGTH 99 99").tick());
	}

	@Test
	void prayerIsDrunkAtTheThreshold() throws Exception
	{
		Harness h = Harness.lair("skill PRAYER 70 20", "item Shark 385 1");
		assertEquals(List.of("disableAll", use(DrinkPrayerTask.class, "encodedStrings", 0, "Shark")), h.tick());
		assertEquals("Drinking prayer", h.current());

		h.client.getBoostedLevels().put(Skill.PRAYER, 21);
		assertEquals(List.of("disableAll"), h.tick());
		// Raising the threshold to 30 makes 21 prayer low enough again.
		h.client.getConfig().put("drinkPrayerAt", "30");
		assertEquals(List.of("disableAll", use(DrinkPrayerTask.class, "encodedStrings", 0, "Shark")), h.tick());
	}

	@Test
	void runIsTurnedOnWithEnoughEnergy() throws Exception
	{
		// 9 energy is too little to turn run on, and 10 is enough.
		Harness h = Harness.lair("run 9 off");
		assertEquals(List.of("disableAll"), h.tick());
		h.client.setRunEnergy(10);
		assertEquals(List.of("disableAll", "toggleRun"), h.tick());
		assertTrue(h.client.isRunEnabled());
		assertEquals("Toggling run", h.current());
		// Run is on now, so the toggle does not repeat.
		assertEquals(List.of("disableAll"), h.tick());
	}
}
