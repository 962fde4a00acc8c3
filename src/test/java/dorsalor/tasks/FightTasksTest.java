package dorsalor.tasks;

import static dorsalor.tasks.Harness.attack;
import static dorsalor.tasks.Harness.boss;
import static dorsalor.tasks.Harness.held;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class FightTasksTest
{
	/**
	 * A boss fight with a spec setup whose weapon has an enum entry of 500 and a melee loadout to
	 * swap back to. The varbit holds a held constant plus the offset, and an offset of -1 fails
	 * the check.
	 */
	private static Harness spec(int energy, int varbitOffset, String... more) throws Exception
	{
		int weapon = 11802;
		List<String> lines = new ArrayList<>(List.of(boss(), "config specGear Spec", "setup Spec WEAPON=" + weapon,
			"config bankLoadout Trip", "loadout Trip Melee", "setup Melee WEAPON=4587", "spec " + energy + " off",
			"enum " + held(SpecGearTask.class, "constants", 2) + " " + weapon + " 500",
			"varbit " + held(DorsalorEventHandler.class, "constants", 3) + " " + ((int) held(SpecGearTask.class, "constants", 1) + varbitOffset)));
		lines.addAll(Arrays.asList(more));
		return Harness.lair(lines.toArray(new String[0]));
	}

	@Test
	void specGearSwapsInAndTurnsSpecOnWhenEnergyAllows() throws Exception
	{
		Harness h = spec(60, 0);
		assertEquals(List.of("disableAll", "swap Spec", "toggleSpec", attack()), h.tick());
		assertTrue(h.client.isSpecEnabled());
		// Spec is already on and the gear worn, so the second tick only attacks.
		assertEquals(List.of("disableAll", attack()), h.tick());
	}

	@Test
	void specGearSwapsBackWithoutEnergyOrVarbitAndWarnsOnAWeaponWithoutCost() throws Exception
	{
		assertEquals(List.of("disableAll", "swap Melee", attack()), spec(40, 0).tick());
		assertEquals(List.of("disableAll", "swap Melee", attack()), spec(60, -1).tick());

		Harness unknown = spec(60, 0);
		// Weapon id 1 has no enum entry, which gives the warning instead of a swap.
		unknown.client.getEquipmentSetups().get("Spec").getItems().put(EquipmentInventorySlot.WEAPON, 1);
		assertEquals(List.of("disableAll", "WARN " + held(SpecGearTask.class, "encodedStrings", 1), attack()), unknown.tick());

		// No spec setup chosen: nothing to do
		Harness none = spec(60, 0);
		none.client.getConfig().remove("specGear");
		assertEquals(List.of("disableAll", attack()), none.tick());
	}

	@Test
	void attackBossAttacksALivingBossOnlyInsideTheLair() throws Exception
	{
		Harness h = Harness.lair(boss());
		assertEquals(List.of("disableAll", attack()), h.tick());
		assertEquals("Attack Boss", h.current());

		h.client.getNpcs().get(0).setDead(true);
		assertEquals(List.of("disableAll"), h.tick());

		// Outside the lair nothing fights, inside an instance it does
		assertFalse(new Harness("player 3000 3000 0", boss()).tick().contains(attack()));
		assertTrue(new Harness("player 3000 3000 0", "instanced", boss(), "config food 0").tick().contains(attack()));
	}

	@Test
	void thrallIsCastWithTheBookWhileNoneIsUp() throws Exception
	{
		String book = "item Book " + held(ThrallTask.class, "constants", 3) + " 1";
		String cast = "cast RESURRECT_GREATER_GHOST " + held(ThrallTask.class, "constants", 0) + "/" + held(ThrallTask.class, "constants", 4);
		Harness h = Harness.lair(boss(), "spell RESURRECT_GREATER_GHOST", book);
		assertEquals(List.of("disableAll", cast, attack()), h.tick());

		// Without the book in the inventory nothing is cast, and wearing it in the shield slot
		// allows the cast again.
		Item worn = h.client.getInventory().remove(0);
		assertEquals(List.of("disableAll", attack()), h.tick());
		h.client.getEquipment().put(EquipmentInventorySlot.SHIELD, worn);
		assertEquals(List.of("disableAll", cast, attack()), h.tick());

		// The held varbit set to 1 counts as a thrall already up.
		h.client.getVarbits().put(held(ThrallTask.class, "constants", 1), 1);
		assertEquals(List.of("disableAll", attack()), h.tick());
		h.client.getVarbits().clear();
		// Prayer at 6 blocks the cast, 70 allows it, and without the castable spell nothing is
		// cast.
		h.client.getBoostedLevels().put(Skill.PRAYER, 6);
		assertEquals(List.of("disableAll", attack()), h.tick());
		h.client.getBoostedLevels().put(Skill.PRAYER, 70);
		h.client.getCastableSpells().clear();
		assertEquals(List.of("disableAll", attack()), h.tick());
	}

	private static Harness rats(String... more) throws Exception
	{
		List<String> lines = new ArrayList<>(List.of(Harness.npc(GiantRatTask.class, "strings", 3, "3296 9866 0")));
		lines.addAll(Arrays.asList(more));
		return Harness.lair(lines.toArray(new String[0]));
	}

	@Test
	void giantRatsAreKilledWhenFocusedOrWhenTheBossIsAway() throws Exception
	{
		String hit = "interact " + held(GiantRatTask.class, "strings", 1) + " -> " + held(GiantRatTask.class, "strings", 3);
		Harness h = rats("config focusRats true", boss());
		assertEquals(List.of("disableAll", hit, attack()), h.tick());
		Harness away = rats();
		assertEquals(List.of("disableAll", hit), away.tick());
		assertEquals("Killing Giant Rats", away.current());

		// Not focused while the boss stands, a rockfall graphic, or only dead rats
		assertEquals(List.of("disableAll", attack()), rats(boss()).tick());
		// A rockfall graphic elsewhere in the lair also keeps the rats from being attacked.
		assertFalse(rats("graphic " + DorsalorData.rockfallGraphic + " 3290 9860 0").tick().contains(hit));
		Harness dead = rats("config food 3", "item Shark 385 5");
		// The sharks carry no eating action, so they are not food, and banking starts once only
		// dead rats are left.
		dead.client.getNpcs().get(0).setDead(true);
		assertEquals(List.of("disableAll"), dead.tick());
		assertTrue(dead.plugin.isBankOnStart());
	}

	@Test
	void rockfallIsDodgedToTheNearestSafeTileBesideTheBoss() throws Exception
	{
		String rock = "graphic " + DorsalorData.rockfallGraphic + " ";
		Harness h = Harness.lair(boss(), rock + "3295 9865 0");
		// Rockfall under the player at 3295: the nearest safe tile beside the boss is one step
		// east, at 3296.
		assertEquals(List.of("disableAll", "setDestination (3296, 9865, 0)"), h.tick());
		assertEquals("Dodging Rockfall", h.current());

		// Tiles under rockfall, blocked tiles and the boss's corners are passed over
		h = Harness.lair(boss(), rock + "3295 9865 0", rock + "3296 9865 0", "blocked 3297 9864 0");
		// With 3296 under rockfall and 3297 9864 blocked, 3297 9866 is the nearest tile left.
		assertEquals(List.of("disableAll", "setDestination (3297, 9866, 0)"), h.tick());

		// With no safe tile beside the boss, the nearest tile without rockfall around the player
		h = Harness.lair(boss(), rock + "3295 9865 0", "blocked 3296 9865 0", "blocked 3298 9865 0", "blocked 3297 9864 0", "blocked 3297 9866 0");
		assertEquals(List.of("disableAll", "setDestination (3294, 9864, 0)"), h.tick());

		// Rockfall on a tile other than the player's leaves the fight alone.
		assertEquals(List.of("disableAll", attack()), Harness.lair(boss(), rock + "3296 9865 0").tick());
	}

	@Test
	void prayersAreFlickedAgainstTheIncomingAttack() throws Exception
	{
		Harness h = Harness.lair(Harness.npc(PrayerFlickTask.class, "strings", 0, "3297 9865 0"), "offensive PIETY");
		List<Projectile> projectiles = h.client.getProjectiles();
		WorldPoint tile = new WorldPoint(3297, 9865, 0);
		int limit = held(PrayerFlickTask.class, "constants", 3);

		// With no projectile the melee prayer is used, and the offensive prayer is always kept.
		assertEquals("flick [PIETY, PROTECT_FROM_MELEE]", h.tick().get(0));
		projectiles.add(new Projectile(DorsalorData.rangedProjectile, limit, tile));
		assertEquals("flick [PIETY, PROTECT_FROM_MISSILES]", h.tick().get(0));
		projectiles.set(0, new Projectile(DorsalorData.magicProjectile, 1, tile));
		assertEquals("flick [PIETY, PROTECT_FROM_MAGIC]", h.tick().get(0));
		// A ranged projectile past the held tick limit is ignored and melee is used again. At
		// exactly the limit it still counts.
		projectiles.set(0, new Projectile(DorsalorData.rangedProjectile, limit + 1, tile));
		assertEquals("flick [PIETY, PROTECT_FROM_MELEE]", h.tick().get(0));
		// An unknown projectile id also falls back to melee.
		projectiles.set(0, new Projectile(1, 1, tile));
		assertEquals("flick [PIETY, PROTECT_FROM_MELEE]", h.tick().get(0));
		assertTrue(h.client.getActivePrayers().contains(Prayer.PROTECT_FROM_MELEE));

		// Out of prayer points: bank instead; no boss: all prayers off
		h.client.getBoostedLevels().put(Skill.PRAYER, 0);
		assertFalse(h.tick().get(0).startsWith("flick"));
		assertTrue(h.plugin.isBankOnStart());
		h.client.getNpcs().clear();
		assertEquals("disableAll", h.tick().get(0));
		assertTrue(h.client.getActivePrayers().isEmpty());
	}
}
