package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting", blocking = true, priority = 50000)
public class LootingTask extends Task
{
	private final SquireDorsalor dorsalor;
	private final SquireDorsalorConfig config;
	private DorsalorEventHandler tracker;

	@Inject
	public LootingTask(SquireDorsalor dorsalor, SquireDorsalorConfig config)
	{
		this.config = config;
		this.dorsalor = dorsalor;

		tracker = dorsalor.getTracker();
	}

	@Override
	public boolean run()
	{
		if (!dorsalor.isPlayerInArea()) { return ints[0] != 0; }
		if (isNotNull(NPCs.getNearest(strings[0]))) { return ints[0] != 0; }

		// Always loot listed items; boosting items only when enabled in the config
		TileItem loot = TileItems.getNearest(item ->
		{
			if (!DorsalorData.lootItems.contains(item.getName())) { return (config.lootBoosting() && DorsalorData.boostingItems.contains(item.getName()) ? ints[1] : ints[0]) != 0; }
			return ints[1] != 0;
		});

		if (isNull(loot))
		{
			loot = TileItems.getNearest(item -> DorsalorData.extraLootItems.contains(item.getName()));
			if (!isNotNull(loot)) { return ints[0] != 0; }

			if (Inventory.isFull()) { return ints[0] != 0; }
		}

		if (Inventory.isFull())
		{
			Item inventoryItem = Inventory.getFirst(item -> DorsalorData.junkItems.contains(item.getName()));
			if (isNotNull(inventoryItem))
			{
				inventoryItem.interact(strings[1]);
				return ints[1] != 0;
			}

			inventoryItem = Inventory.getFirst(item -> item.hasAction(strings[4]));
			if (isNull(inventoryItem))
			{
				dorsalor.setBankOnStart(ints[1] != 0);
				return ints[0] != 0;
			}
			inventoryItem.interact(strings[2]);
			return ints[1] != 0;
		}
		else
		{
			loot.interact(strings[3]);
			return ints[1] != 0;
		}
	}

	private static final int[] ints = new int[7];

	private static final String[] strings = new String[5];

	static
	{
		initInts();
		initStrings();
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static String decryptDes(String s, String s2)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(new String()).digest(s2.getBytes(StandardCharsets.UTF_8)), ints[6]), "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[2], secretKeySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	// The task's strings are kept encrypted and decoded once when the class loads
	private static void initStrings()
	{
		strings[ints[0]] = decryptXor(new String(), "");
		strings[ints[1]] = decryptXor(new String(), "");
		strings[ints[2]] = decryptDes(new String(), "");
		strings[ints[3]] = decryptCipher(new String(), "");
		strings[ints[4]] = decryptCipher(new String(), "");
	}

	private static String decryptXor(String s, String k) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = k.toCharArray();
		int i = ints[0];
		for (final char c : s.toCharArray())
    {
			sb.append((char)(c ^ keyChars[i % keyChars.length]));
			i++;
		}
		return String.valueOf(sb);
	}

	private static void initInts()
	{
		ints[0] = 0;
		ints[1] = 1;
		ints[2] = 2;
		ints[3] = 3;
		ints[4] = 4;
		ints[5] = 5;
		ints[6] = 8;
	}

	private static String decryptCipher(String s, String s2)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(new String()).digest(s2.getBytes(StandardCharsets.UTF_8)), new String());
			Cipher cipher = Cipher.getInstance(new String());
			cipher.init(ints[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}
}
