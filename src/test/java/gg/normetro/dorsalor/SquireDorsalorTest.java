package gg.normetro.dorsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dorsalor.tasks.DorsalorEventHandler;
import dorsalor.tasks.Harness;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.account.AccountType;
import org.junit.jupiter.api.Test;

class SquireDorsalorTest
{
	@Test
	void startRegistersTrackerAddsOverlaysResetsKillsAndReadsBankOnStartAndStopUndoesIt() throws Exception
	{
		Harness h = new Harness("player 3253 3420 0", "config bankOnStart true");
		OverlayManager overlays = h.launcher.getInjector().getInstance(OverlayManager.class);
		ChatMessage kill = new ChatMessage(ChatMessageType.GAMEMESSAGE, Harness.held(DorsalorEventHandler.class, "messages", 0));
		// Start-up registers exactly two overlays.
		assertEquals(2, overlays.getOverlays().size());
		assertTrue(h.plugin.isBankOnStart());

		h.tick(kill);
		assertEquals(1, h.plugin.getKillCount());

		// After shutDown a kill message no longer counts and the overlays are removed.
		h.plugin.shutDown();
		h.tick(kill);
		assertEquals(1, h.plugin.getKillCount());
		assertTrue(overlays.getOverlays().isEmpty());

		h.client.getConfig().put("bankOnStart", "false");
		// Starting again resets kills to 0 and reads bankOnStart from config anew.
		h.plugin.startUp();
		assertEquals(0, h.plugin.getKillCount());
		assertEquals(2, overlays.getOverlays().size());
		assertFalse(h.plugin.isBankOnStart());
		h.tick(kill);
		assertEquals(1, h.plugin.getKillCount());
	}

	@Test
	void tasksRunHighestPriorityFirstAndABlockingTaskEndsThePass() throws Exception
	{
		Harness h = new Harness("player 3253 3420 0", "run 50 off");
		List<Task> tasks = h.plugin.getManager().getTasks();
		// Priorities must never rise along the list, so earlier tasks run first.
		for (int i = 1; i < tasks.size(); i++)
		{
			assertTrue(priority(tasks.get(i - 1)) >= priority(tasks.get(i)));
		}
		assertEquals(19, tasks.size());

		// Pathing to the boss blocks, so the run toggle below it never runs
		assertEquals(List.of("disableAll", "walkTo (3276, 9870, 0)"), h.tick());
		assertEquals("Pathing to Boss", h.current());
		assertFalse(h.client.isRunEnabled());
	}

	private static int priority(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class).priority();
	}

	@Test
	void hazardTilesAreSetAddedRemovedAndCleared() throws Exception
	{
		SquireDorsalor plugin = new Harness("player 3253 3420 0").plugin;
		WorldArea square = new WorldArea(new WorldPoint(10, 10, 0), new WorldPoint(11, 11, 0));
		WorldArea line = new WorldArea(new WorldPoint(20, 10, 0), new WorldPoint(22, 10, 0));
		WorldPoint single = new WorldPoint(30, 30, 0);

		plugin.setTilesFromAreas(List.of(square, line));
		// The 2x2 square gives 4 tiles and the 3-tile line gives 3, for 7. A second set replaces
		// the tiles rather than adding.
		assertEquals(7, plugin.getHazardTiles().size());
		plugin.setTilesFromAreas(List.of(line));
		assertEquals(3, plugin.getHazardTiles().size());

		plugin.addAreaTiles(square);
		plugin.addTiles(List.of(single));
		plugin.addTilesFromAreas(List.of(line));
		// 3 + 4 square + 1 single + 3 line again = 11, so a duplicate tile is kept twice.
		assertEquals(11, plugin.getHazardTiles().size());

		plugin.removeAreaTiles(square);
		plugin.removeTiles(List.of(single, new WorldPoint(20, 10, 0)));
		assertFalse(plugin.getHazardTiles().contains(single));
		assertFalse(plugin.getHazardTiles().contains(new WorldPoint(10, 10, 0)));
		// Removing a tile drops only one of its copies: 11 - 4 square - 1 single - 1 of the two
		// (20, 10) = 5.
		assertEquals(5, plugin.getHazardTiles().size());

		plugin.clearTiles();
		assertTrue(plugin.getHazardTiles().isEmpty());
	}

	@Test
	void soloIronmanCoversIronmenAndGroupIronmen() throws Exception
	{
		Harness h = new Harness("player 3253 3420 0");
		assertFalse(h.plugin.isSoloIronman());
		h.client.setAccountType(AccountType.IRONMAN);
		assertTrue(h.plugin.isSoloIronman());
		h.client.setAccountType(AccountType.ULTIMATE_IRONMAN);
		assertTrue(h.plugin.isSoloIronman());
		h.client.setAccountType(AccountType.GROUP_IRONMAN);
		// Group ironmen also count here.
		assertTrue(h.plugin.isSoloIronman());
	}
}
