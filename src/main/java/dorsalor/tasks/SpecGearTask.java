/*
 * Handles special attacks. When a spec gear setup is selected, energy covers the weapon's cost and
 * the event handler's bit value reaches a threshold, it equips that setup and turns the special
 * attack on. If energy or bit value fall short, it swaps back to the bank loadout's equipment. A
 * client enum keyed by weapon id supplies the cost and also rejects weapons that have no key
 * there.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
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
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 100000)
public class SpecGearTask extends DorsalorTask {

	private static int[] constants;
	private static String[] encodedStrings;

	private static void initStrings() {
		// constants[5] is 2, and slots 0 and 1 (constants[3] is 1) are filled.
		encodedStrings = new String[constants[5]];
		encodedStrings[constants[0]] = SpecGearTask.decodeXor("", "");
		encodedStrings[constants[3]] = SpecGearTask.decryptCipher("", "");
	}

	private EquipmentSetup specGearSetup() {
		// Reads the selection from config again on each call, so every use reflects the current
		// config.
		return this.config.specGear().selected(EquipmentSetup.class);
	}

	private void swapLoadoutGear() {
		BankLoadout loadout = this.config.bankLoadout().selected(BankLoadout.class);
		EquipmentSetup currentSetup = loadout.getEquipmentSetup();
		// Swaps only when the loadout's setup is not already worn.
		if (!currentSetup.isEquipped()) {
			currentSetup.swap();
		}
	}

	private static boolean isLess(int n, int n2) {
		return n < n2;
	}

	@Override
	public boolean performAction() {
		String spec = this.config.specGear().getSelected();
		// Does nothing when no spec gear is selected or the selection equals encodedStrings[0].
		if (isNonNull(spec) && !spec.equals(SpecGearTask.encodedStrings[constants[0]])) {
			// Both checks are inclusive: energy equal to the cost and a bit value equal to
			// constants[1] still pass.
			if (isAtLeast(CombatOptions.getSpecialAttackEnergy(), getSpecEnergyCost()) && !isLess(this.eventHandler.getBitValue(), constants[1])) {
				int specWeapon = specGearSetup().get(EquipmentInventorySlot.WEAPON);
				// The weapon must be listed in the special attack cost enum
				boolean requiredWeapon = Arrays.stream(Static.getClient().getEnum(constants[2]).getKeys()).anyMatch(integer -> {
					int n;
					if (isEqual(integer, specWeapon)) {
						n = constants[3];
					} else {
						n = constants[0];
					}
					// constants[3] is 1 and constants[0] is 0, so the low bit gives true only for
					// the matching key.
					return (n & 1) != 0;
				});
				if (!requiredWeapon) {
					// When the weapon is absent from the enum, it warns and returns false without
					// touching gear.
					Log.warn(SpecGearTask.encodedStrings[constants[3]]);
					return constants[0] != 0;
				}
				// The gear swap and the spec toggle can happen in one call. True is returned only
				// when the toggle is sent.
				if (!specGearSetup().isEquipped()) {
					specGearSetup().swap();
				}
				if (!CombatOptions.isSpecialAttackActivated()) {
					Combat.toggleSpec();
					return constants[3] != 0;
				}
			} else {
				// Energy or bit value was short, so it falls back to the loadout's gear and then
				// returns false.
				swapLoadoutGear();
			}
			return constants[0] != 0;
		}
		return constants[0] != 0;
	}

	private static boolean isAtLeast(int n, int n2) {
		return n >= n2;
	}

	private static boolean isEqual(int n, int n2) {
		return n == n2;
	}

	private static void initConstants() {
		constants = new int[6];
		// 3 & ~3, which is 0.
		constants[0] = "   ".length() & ~"   ".length();
		constants[1] = 91 + 0 - -80 + 14 ^ 36 + 58 - 35 + 86;
		constants[2] = -(~0x2606 & 0x7E57) & (~0 & 0x5BDA);
		constants[3] = " ".length();
		constants[4] = 0x85 ^ 0x8E ^ " ".length();
		constants[5] = "  ".length();
	}

	private static String decodeXor(String message, String key) {
		message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder output = new StringBuilder ();
		final char[] keyChars = key.toCharArray ();
		// The key index advances with i, so key chars repeat cyclically over the message.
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

	private static String decryptCipher(String encryptedText, String secretKey) {
		try {
			MessageDigest keyDigestor = MessageDigest.getInstance("");
			byte[] byteKey = keyDigestor.digest(secretKey.getBytes(StandardCharsets.UTF_8));

			SecretKeySpec key = new SecretKeySpec(byteKey, "");

			Cipher cipher = Cipher.getInstance("");
			// constants[5] is 2, Cipher.DECRYPT_MODE.
			cipher.init(constants[5], key);

			byte[] cypherText = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(cypherText), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private int getSpecEnergyCost() {
		int specWeapon = specGearSetup().get(EquipmentInventorySlot.WEAPON);
		// Integer-divides the enum value for the spec weapon by constants[4] (0x85 ^ 0x8E ^ 1 =
		// 10). For example, a value of 555 gives a cost of 55.
		return Static.getClient().getEnum(constants[2]).getIntValue(specWeapon) / constants[4];
	}

	@Inject
	protected SpecGearTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client) {
		super(dorsalor, config, eventHandler, client);
	}

	static {
		// Constants first, because initStrings reads them as indices and cipher mode.
		SpecGearTask.initConstants();
		SpecGearTask.initStrings();
	}

	private static boolean isNonNull(Object object) {
		return object != null;
	}

}
