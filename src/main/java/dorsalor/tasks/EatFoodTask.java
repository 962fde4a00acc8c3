/*
 * Eats food when current health drops to the configured eatAt level, choosing the first inventory
 * item that offers a decoded action. If no such item exists, it logs an error, sets the plugin's
 * bank-on-start flag and returns false. Otherwise it interacts with the food, sleeps and returns
 * true. The config and plugin references come from the DorsalorTask superclass.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 10000)
public class EatFoodTask extends DorsalorTask {

	private static String[] encodedStrings;

	private static int[] constants;

	@Override
	public boolean performAction() {
		// The check is strictly greater, so health equal to eatAt still leads to eating. Above it,
		// false is returned without acting.
		if (isGreater(Combat.getCurrentHealth(), this.config.eatAt())) {
			return constants[0] != 0;
		}
		Item food = Inventory.getFirst(item -> {
			// Builds a one-element action array (constants[1] is 1) holding encodedStrings[2]
			// (constants[3] is 2). The array is created anew for each item tested.
			String[] actions = new String[constants[1]];
			actions[constants[0]] = EatFoodTask.encodedStrings[constants[3]];
			return item.hasAction(actions);
		});
		if (isNull(food)) {
			// No item has the action, so the error message at index 0 is logged.
			Log.error(EatFoodTask.encodedStrings[constants[0]]);
			// Sets the plugin's bank-on-start flag to true (constants[1] is 1) before returning
			// false.
			dorsalor.setBankOnStart(constants[1] != 0);
			return constants[0] != 0;
		}
		food.interact(EatFoodTask.encodedStrings[constants[1]]);
		// Calls the inherited sleep with constants[2], which is 3, after the interaction.
		sleep(constants[2]);
		return constants[1] != 0;
	}

	private static void initConstants() {
		constants = new int[5];
		// Both operands evaluate to 78, so 78 & ~78 is 0. It serves as index 0 and as the false
		// result.
		constants[0] = (199 ^ 137) & ~(142 ^ 192);
		constants[1] = " ".length();
		constants[2] = "   ".length();
		constants[3] = "  ".length();
		constants[4] = 0x5B ^ 0x53;
	}

	private static String decryptCipher(String encryptedText, String secretKey) {
		try {
			MessageDigest keyDigestor = MessageDigest.getInstance("");
			byte[] byteKey = keyDigestor.digest(secretKey.getBytes(StandardCharsets.UTF_8));

			SecretKeySpec key = new SecretKeySpec(byteKey, "");

			Cipher cipher = Cipher.getInstance("");
			// constants[3] is 2, Cipher.DECRYPT_MODE in this class's numbering.
			cipher.init(constants[3], key);

			byte[] cypherText = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(cypherText), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Inject
	protected EatFoodTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client) {
		super(dorsalor, config, eventHandler, client);
	}

	private static String decryptDes(String encryptedText, String secretKey) {
		try {
			MessageDigest keyDigestor = MessageDigest.getInstance("");
			// Cuts the digest down to constants[4] bytes (0x5B ^ 0x53 = 8) to fit a DES key.
			byte[] byteKey = Arrays.copyOf(keyDigestor.digest(secretKey.getBytes(StandardCharsets.UTF_8)), constants[4]);

			SecretKeySpec key = new SecretKeySpec(byteKey, "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], key);

			byte[] cypherText = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(cypherText), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isGreater(int n, int n2) {
		return n > n2;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static void initStrings() {
		// constants[2] is 3, which covers indices 0, 1 and 2 filled below.
		encodedStrings = new String[constants[2]];
		encodedStrings[constants[0]] = EatFoodTask.decryptDes("", "");
		encodedStrings[constants[1]] = EatFoodTask.decryptCipher("", "");
		encodedStrings[constants[3]] = EatFoodTask.decryptDes("", "");
	}

	static {
		// Constants must exist before initStrings indexes and decrypts with them.
		EatFoodTask.initConstants();
		EatFoodTask.initStrings();
	}

}
