package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Prayer Flicking", priority = Integer.MAX_VALUE - 1)
public class PrayerFlickTask extends Task {

	private final SquireDorsalor dorsalor;

    /*
	    Static comparison helpers.
	 */
	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	private static boolean isAtMost(int a, int b) {
		return a <= b;
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	private static boolean isNotNull(Object a) {
		return a != null;
	}

	private static boolean isNull(Object a) {
		return a == null;
	}

	private static boolean isNotPositive(int a) {
		return a <= 0;
	}

    /*
	    Static strings and constants
     */
	private static String[] strings;

	private static int[] constants;

	/*
          String init
     */
	private static void initStrings() {
		strings = new String[constants[1]];
		strings[constants[0]] = decodeXor("", "");
		strings[constants[2]] = decryptDes("", "");
	}

    /*
		Constant init
	 */
	private static void initConstants() {
		constants = new int[5];
		constants[0] = (0x1f ^ 0x43) & ~(0xe1 ^ 0xbd);
		constants[1] = "  ".length();
		constants[2] = " ".length();
		constants[3] = 0xbf ^ 0x92;
		constants[4] = 0xf5 ^ 0x8b ^ (0x3b ^ 0x4d);
	}

	static {
		initConstants();
		initStrings();
	}

	@Inject
	public PrayerFlickTask(SquireDorsalor dorsalor) {
		this.dorsalor = dorsalor;
	}

	public boolean run() {
		if (!this.dorsalor.isRunning()) {
			Prayers.disableAll();
			return constants[0] != 0;
		}
		String[] names = new String[constants[1]];
		names[constants[0]] = strings[constants[0]];
		names[constants[2]] = strings[constants[2]];
		if (isNull(NPCs.getNearest(names))) {
			Prayers.disableAll();
			return constants[0] != 0;
		}
		if (isNotPositive(Prayers.getPoints())) {
			this.dorsalor.setBankOnStart(constants[2] != 0);
			return constants[0] != 0;
		}
		Prayers.flick(selectPrayers());
		return constants[0] != 0;
	}

	/**
	 * Selects the correct set of prayers to be active
	 */
	private List<Prayer> selectPrayers() {
		List<Prayer> prayers = new ArrayList<>();
		prayers.addAll(Prayers.getOffensive());
		Projectile projectile = Projectiles.getNearest(DorsalorData.rangedProjectile, DorsalorData.magicProjectile);

		if (isNotNull(projectile) && isAtMost(projectile.getRemainingCycles(), constants[3])) {
			if (isEqual(projectile.getId(), DorsalorData.rangedProjectile)) {
				prayers.add(Prayer.PROTECT_FROM_MISSILES);
			} else {
				prayers.add(Prayer.PROTECT_FROM_MAGIC);
			}
		} else {
			prayers.add(Prayer.PROTECT_FROM_MELEE);
		}

		return prayers;
	}

	/*
	    Decodes a Base64 string and XORs each character with the repeating key.
	 */
	private static String decodeXor(String data, String key) {
		String string = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder newString = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int j = constants[0];
		char[] chars = string.toCharArray();
		int length = chars.length;
		for (int i = constants[0]; isLessThan(i, length); i++) {
			char c = chars[i];
			newString.append((char) (c ^ keyChars[j % keyChars.length]));
			j++;
		}
		return String.valueOf(newString);
	}

	/*
	    Decrypts a Base64 DES string with a key taken from the digest of the given key.
	 */
	private static String decryptDes(String data, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
			Cipher c = Cipher.getInstance("DES");
			c.init(constants[1], secretKey);
			return new String(c.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
