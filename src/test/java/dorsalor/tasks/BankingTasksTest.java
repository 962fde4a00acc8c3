package dorsalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Skill;
import net.runelite.api.events.ChatMessage;
import org.junit.jupiter.api.Test;

class BankingTasksTest
{
	private static final String BANKING = "config bankOnStart true";

	/**
	 * A player in the monastery region with 30 of 70 prayer, banking pending and the cloak option
	 * on.
	 */
	private static Harness monastery(String player, String... more) throws Exception
	{
		String[] lines = {player, "regions " + DorsalorData.monasteryRegion, "skill PRAYER 70 30", BANKING, "config ardyCloak true"};
		Harness h = new Harness(lines);
		for (String line : more)
		{
			// Each extra line is split on spaces and only its first two words are used, so a value
			// cannot hold a space.
			h.client.getConfig().put(line.split(" ")[0], line.split(" ")[1]);
		}
		return h;
	}

	@Test
	void prayerRestoreHeadsForTheAltarWhenTheMonasteryIsLoaded() throws Exception
	{
		Harness h = monastery("player 2650 3250 0");
		assertEquals(List.of("disableAll", "setDestination " + DorsalorData.monasteryTile), h.tick());
		assertEquals("Restoring prayer at Ardougne Monastery", h.current());
	}

	@Test
	void prayerRestoreStandsAsideWhenNotNeededAndBankingWalksOn() throws Exception
	{
		String walk = "walkTo (3253, 3420, 0)";
		// Cloak not used, prayer full, at the altar with no altar the code can name, no cloak outside the monastery
		assertEquals(List.of("disableAll", walk), monastery("player 2650 3250 0", "ardyCloak false").tick());
		Harness full = monastery("player 2650 3250 0");
		full.client.getBoostedLevels().put(Skill.PRAYER, 70);
		assertEquals(List.of("disableAll", walk), full.tick());
		assertEquals(List.of("disableAll", walk), monastery("player " + DorsalorData.monasteryTile.getX() + " " + DorsalorData.monasteryTile.getY() + " 0").tick());
		Harness away = monastery("player 2650 3250 0");
		// Changing only the loaded regions takes the player out of the monastery on the same tile.
		away.client.setMapRegions(new int[]{12853});
		assertEquals(List.of("disableAll", walk), away.tick());
		assertEquals("Walking to the bank", away.current());
	}

	@Test
	void walkToBankGoesToTheConfiguredBankUntilNearIt() throws Exception
	{
		assertEquals(List.of("disableAll", "walkTo (3253, 3420, 0)"), Harness.lair(BANKING).tick());
		assertEquals(List.of("disableAll", "walkTo (3185, 3436, 0)"), Harness.lair(BANKING, "config bank VARROCK_WEST").tick());

		// Near means the bank's region and under 14 tiles away
		assertFalse(new Harness("player 3253 3433 0", BANKING).tick().contains("walkTo (3253, 3420, 0)"));
		assertTrue(new Harness("player 3253 3434 0", BANKING).tick().contains("walkTo (3253, 3420, 0)"));
		// 3265 is only 12 tiles east, but 3265 / 64 = 51 against 3253 / 64 = 50 puts it in another
		// region, so it still walks.
		assertTrue(new Harness("player 3265 3420 0", BANKING).tick().contains("walkTo (3253, 3420, 0)"));
	}

	private static final String[] AT_BANK = {"player 3253 3420 0", BANKING, "config bankLoadout Trip",
		"loadout Trip Melee 385=10 7946=4", "item Shark 385 2", "bank Shark 385 50", "bank Monkfish 7946 30", "skill PRAYER 70", "run 100 on"};

	@Test
	void withdrawTakesTheLoadoutThenClosesTheBankAndEndsBanking() throws Exception
	{
		Harness h = new Harness(AT_BANK);
		// Shark: 10 wanted minus 2 held gives 8. Monkfish: none held, so all 4.
		assertEquals(List.of("disableAll", "withdraw 8 x Shark", "withdraw 4 x Monkfish"), h.tick());
		assertEquals("Withdrawing items", h.current());
		assertTrue(h.plugin.isBankOnStart());

		// Banking ends on the tick that closes the bank, not on the one that withdraws.
		assertEquals(List.of("disableAll", "closeBank"), h.tick());
		assertFalse(h.plugin.isBankOnStart());
		assertEquals(List.of("disableAll", "walkTo (3276, 9870, 0)"), h.tick());
	}

	@Test
	void withdrawLogsAndKeepsBankingWithoutALoadoutOrWhenTheBankRunsShort() throws Exception
	{
		Harness none = new Harness("player 3253 3420 0", BANKING);
		assertEquals(List.of("disableAll", "ERROR " + Harness.held(WithdrawItemsTask.class, "stringConstants", 0)), none.tick());
		assertTrue(none.plugin.isBankOnStart());

		Harness shortBank = new Harness(AT_BANK);
		// Removing the monkfish stack leaves the second withdrawal unmet, so banking stays
		// pending.
		shortBank.client.getBank().remove(1);
		assertEquals(List.of("disableAll", "withdraw 8 x Shark", "INFO " + Harness.held(WithdrawItemsTask.class, "stringConstants", 1)), shortBank.tick());
		assertTrue(shortBank.plugin.isBankOnStart());
	}

	@Test
	void pathToBossWalksToTheLairThenEntersIt() throws Exception
	{
		String option = Harness.held(PathToBossTask.class, "stringConstants", 0);
		assertEquals(List.of("disableAll", "walkTo (3276, 9870, 0)"), new Harness("player 3253 3420 0").tick());
		// On the lair tile an open dialog is answered before anything else.
		assertEquals(List.of("disableAll", "chooseOption " + option), new Harness("player 3276 9870 0", "dialog Yes").tick());
		Harness entrance = new Harness("player 3276 9870 0", "object Entrance 14203 3277 9871 0");
		// With the entrance present the pass ends with no action, yet this task still holds the
		// pass.
		assertEquals(List.of("disableAll"), entrance.tick());
		assertEquals("Pathing to Boss", entrance.current());
	}

	@Test
	void pathToBossWaitsInTheSafeZoneOrWhileBanking() throws Exception
	{
		assertEquals(List.of("disableAll"), new Harness("player 3000 3000 0", "instanced").tick());
		assertEquals(List.of("disableAll"), new Harness("player 3295 9865 0").tick());
		assertEquals(List.of("disableAll", "walkTo (3253, 3420, 0)"), new Harness("player 3000 3000 0", BANKING).tick());
	}

	@Test
	void aDeathMessageStopsThePluginOnTheWay() throws Exception
	{
		Harness h = new Harness("player 3253 3420 0");
		ChatMessage death = new ChatMessage(ChatMessageType.GAMEMESSAGE, Harness.held(DorsalorEventHandler.class, "messages", 2));
		// The death message stops the plugin within the same tick, and later ticks return no
		// actions at all.
		assertEquals(List.of("disableAll"), h.tick(death));
		assertTrue(h.plugin.isStopped());
		assertEquals(List.of(), h.tick());
	}
}
