package dorsalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import org.junit.jupiter.api.Test;

class DorsalorEventHandlerTest
{
	private static ChatMessage chat(ChatMessageType type, int message) throws Exception
	{
		// The held text is wrapped in other text, so a message only has to contain it.
		return new ChatMessage(type, "> " + Harness.held(DorsalorEventHandler.class, "messages", message) + " <");
	}

	@Test
	void gameAndSpamKillMessagesCountAndClearTheHazardTiles() throws Exception
	{
		Harness h = Harness.lair();
		h.plugin.addTiles(List.of(new WorldPoint(3296, 9865, 0)));

		h.tick(chat(ChatMessageType.GAMEMESSAGE, 0));
		assertEquals(1, h.plugin.getKillCount());
		assertTrue(h.plugin.getHazardTiles().isEmpty());

		h.tick(chat(ChatMessageType.SPAM, 0));
		assertEquals(2, h.plugin.getKillCount());

		// Player chat with the same text and an unrelated game message both leave the count alone.
		h.tick(chat(ChatMessageType.PUBLICCHAT, 0), new ChatMessage(ChatMessageType.GAMEMESSAGE, "nothing"));
		assertEquals(2, h.plugin.getKillCount());
		assertFalse(h.plugin.isPlayerDead());
	}

	@Test
	void deathMessageSetsTheFlagOnlyFromTheGame() throws Exception
	{
		Harness h = Harness.lair();
		h.tick(chat(ChatMessageType.PUBLICCHAT, 2));
		assertFalse(h.plugin.isPlayerDead());
		h.tick(chat(ChatMessageType.GAMEMESSAGE, 2));
		assertTrue(h.plugin.isPlayerDead());
		assertEquals(0, h.plugin.getKillCount());
	}
}
