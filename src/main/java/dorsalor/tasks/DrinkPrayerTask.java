/*
 * Drinks a prayer potion when prayer points fall to the configured threshold. The static block
 * fills constants and then encodedStrings, and run() uses both. Two string entries are name
 * fragments for picking the inventory item, and one is the action passed to interact. Unlike the
 * other tasks, it extends Task directly, so it keeps its own plugin, config and tracker references
 * from the constructor.
 */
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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer", priority = 10000)
public class DrinkPrayerTask extends Task {

	private final SquireDorsalor dorsalor;
	/**
	 * Filled once in the static initializer. Indices 1 and 2 are the name fragments matched in
	 * run(), and index 0 is the interaction action.
	 */
	private static String[] encodedStrings;
	private final SquireDorsalorConfig config;

	/**
	 * Small ints used as array indices, boolean results and cipher mode. They must be set before
	 * initStrings runs, because the decoders read them.
	 */
	private static int[] constants;

	private final DorsalorEventHandler tracker;

	private static String decryptDes(String encryptedText, String secretKey) {
		try {
			MessageDigest keyDigestor = MessageDigest.getInstance("");
			// Cuts the digest down to constants[4] bytes (0xBC ^ 0xB4 = 8), the key length DES
			// takes.
			byte[] byteKey = Arrays.copyOf(keyDigestor.digest(secretKey.getBytes(StandardCharsets.UTF_8)), constants[4]);

			SecretKeySpec key = new SecretKeySpec(byteKey, "DES");

			Cipher cipher = Cipher.getInstance("DES");
			// constants[2] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(constants[2], key);

			byte[] cypherText = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(cypherText), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure is printed and control falls through to return null, so the caller gets
			// null instead of an exception.
			e.printStackTrace();
		}
		return null;
	}

	@Inject
	public DrinkPrayerTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
		this.dorsalor = dorsalor;
		this.config = config;
		// The tracker is fetched from the plugin once, at construction.
		this.tracker = dorsalor.getTracker ();
	}

	private static void initConstants() {
		constants = new int[5];
		// The left side evaluates to 54 and the right side to ~54, so this is 0. It serves both as
		// index 0 and as the false result.
		constants[0] = (8 + 158 - 136 + 144 ^ 65 + 41 - 92 + 138) & (0x37 ^ 0x49 ^ (0x1C ^ 0x54) ^ -" ".length());
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = 0xBC ^ 0xB4;
	}

	@Override
	public boolean run() {
		// When prayer is above the threshold, nothing is done and false is returned. At exactly
		// the threshold it drinks, because the check is strictly greater.
		if (isGreater(Prayers.getPoints(), this.config.drinkPrayerAt())) {
			return constants[0] != 0;
		}
		// Matches items whose name contains either of the two decoded name fragments
		Item prayerPotion = Inventory.getFirst(item -> {
			int n;
			// Names are lowercased before matching, so a fragment containing uppercase letters can
			// never match. An item matches if either fragment is in its name.
			if (!item.getName().toLowerCase().contains(DrinkPrayerTask.encodedStrings[constants[1]]) && !item.getName().toLowerCase().contains(DrinkPrayerTask.encodedStrings[constants[2]])) {
				n = constants[0];
			} else {
				n = constants[1];
			}
			// constants[1] is 1 and constants[0] is 0, so the low bit turns the chosen int into
			// true for a match and false otherwise.
			return (n & 1) != 0;
		});
		// With no matching potion, it returns false without acting.
		if (isNull(prayerPotion)) {
			return constants[0] != 0;
		}
		// Drinks through the action named by encodedStrings[0], then reports true through
		// constants[1].
		prayerPotion.interact(DrinkPrayerTask.encodedStrings[constants[0]]);
		return constants[1] != 0;
	}

	/**
	 * Base64-decodes the message and reads it as UTF-8. Each char is then XORed with the key char
	 * at the same position modulo the key length; for example, a 5-char message with a 2-char key
	 * uses key chars 0, 1, 0, 1, 0.
	 */
	private static String decodeXor(String message, String key) {
		message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder output = new StringBuilder ();
		final char[] keyChars = key.toCharArray ();
		int keyCharIndex = constants [0];
		char[] messageChars = message.toCharArray ();
		int length = messageChars.length;
		int i = constants [0];
		while (isLess(i, length)) {
			char c = messageChars [i];
			output.append ((char)(c ^ keyChars [keyCharIndex % keyChars.length]));
			keyCharIndex++;
			i++;
		}
		return String.valueOf(output);
	}

	private static boolean isLess(int n, int n2) {
		return n < n2;
	}

	private static boolean isGreater(int n, int n2) {
		return n > n2;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	/**
	 * Works like decryptDes, but it uses the whole digest as the key and takes its algorithm names
	 * from the strings given here instead of DES.
	 */
	private static String decryptCipher(String encryptedText, String secretKey) {
		try {
			MessageDigest keyDigestor = MessageDigest.getInstance("");
			byte[] byteKey = keyDigestor.digest(secretKey.getBytes(StandardCharsets.UTF_8));

			SecretKeySpec key = new SecretKeySpec(byteKey, "");

			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[2], key);

			byte[] cypherText = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(cypherText), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initStrings() {
		// constants[3] is 3, one slot for each decoded string.
		encodedStrings = new String[constants[3]];
		encodedStrings[constants[0]] = DrinkPrayerTask.decryptDes("", "");
		encodedStrings[constants[1]] = DrinkPrayerTask.decodeXor("", "");
		encodedStrings[constants[2]] = DrinkPrayerTask.decryptCipher("", "");
	}

	static {
		// Order matters: initStrings indexes with constants and decrypts with them, and they would
		// still be null if it ran first.
		DrinkPrayerTask.initConstants();
		DrinkPrayerTask.initStrings();
	}

}
