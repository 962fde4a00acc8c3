package dorsalor.tasks;

import gg.normetro.dorsalor.SquireDorsalor;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.Launcher;
import net.runelite.client.WorldFile;

// Starts the plug-in through the launcher's loading path over a world given as world file lines
public class Harness
{
	// The lair: the player inside the boss area, healthy, boosted, running, with no food needed
	public static final String[] LAIR = {"player 3295 9865 0", "skill HITPOINTS 99", "skill PRAYER 70",
		"skill STRENGTH 99 118", "run 100 on", "config food 0"};

	public final Client client;
	public final Launcher launcher;
	public final SquireDorsalor plugin;

	public Harness(String... lines) throws Exception
	{
		// Every line is parsed before the launcher starts, so config read at start-up already sees
		// it.
		client = WorldFile.parse(Arrays.asList(lines)).getClient();
		launcher = new Launcher(client);
		plugin = launcher.getPlugin();
	}

	public static Harness lair(String... more) throws Exception
	{
		List<String> lines = new ArrayList<>(Arrays.asList(LAIR));
		lines.addAll(Arrays.asList(more));
		return new Harness(lines.toArray(new String[0]));
	}

	public List<String> tick(ChatMessage... chats) throws Exception
	{
		// Chat messages are delivered within this tick. The returned list holds the actions taken,
		// in order.
		return launcher.tick(Arrays.asList(chats));
	}

	public String current()
	{
		return plugin.getManager().getCurrentTask();
	}

	// A value the code holds at run time in a static table, read reflectively
	@SuppressWarnings("unchecked")
	public static <T> T held(Class<?> type, String table, int index) throws Exception
	{
		Field field = type.getDeclaredField(table);
		field.setAccessible(true);
		// The field must be static, since it is read with a null receiver.
		return (T) Array.get(field.get(null), index);
	}

	// The boss, by the name DorsalorTask holds, two tiles east of the lair's player
	public static String boss() throws Exception
	{
		return npc(DorsalorTask.class, "npcNames", 0, "3297 9865 0");
	}

	// The action line of AttackBossTask attacking that boss
	public static String attack() throws Exception
	{
		return "interact " + held(AttackBossTask.class, "stringConstants", 1) + " -> " + held(DorsalorTask.class, "npcNames", 0);
	}

	// A world line for an NPC named by a value the code holds
	public static String npc(Class<?> type, String table, int index, String rest) throws Exception
	{
		// The name is quoted so that a name with spaces stays one field.
		return "npc \"" + held(type, table, index) + "\" 1 " + rest;
	}
}
