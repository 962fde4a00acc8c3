/*
 * Works out whether to attack the nearest living rat while the player is inside the Dorsalor area.
 * It stands aside when a boss NPC is nearby and rat focus is off, or while a rockfall graphic is
 * active. When no rat is left, it counts the food in the inventory and, if that is below the
 * configured amount, flags the plugin to bank on start. The NPC names and menu actions it matches
 * come from a static string table. That table is built at class load by decrypting fixed Base64
 * text with DES, Blowfish or a repeating XOR key, with indices and sizes taken from a static int
 * table that must be filled first.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Killing Giant Rats", priority = 5001)
public class GiantRatTask extends Task
{

    private final SquireDorsalor dorsalor;
    private final SquireDorsalorConfig config;


    @Inject
    public GiantRatTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
        this.dorsalor = dorsalor;
        this.config = config;
    }

    /**
     * Returns the prayers to use right now. If the client varbit at ints[2] (3909) differs from
     * ints[3] (8), it uses the three separate melee boosts; otherwise it uses Piety alone. Either
     * way, exactly one protection prayer is added at the end.
     */
    private List<Prayer> getPrayers() {
        List<Prayer> prayers = new ArrayList<>();
        // The varbit value decides between the separate melee prayers and Piety
        if (notEqual(Static.getClient().getVarbitValue(ints[2]), ints[3])) {
            prayers.addAll(Arrays.asList(
                    Prayer.INCREDIBLE_REFLEXES, // Boosted melee attack
                    Prayer.ULTIMATE_STRENGTH, // Boosted melee strength
                    Prayer.STEEL_SKIN)); // Boosted melee defense
        } else {
            // Piety
            prayers.add(Prayer.PIETY);
        }
        // Only a ranged or magic projectile counts, and only once it has ints[6] (30) or fewer
        // cycles left. A farther projectile, or none at all, falls back to protect from melee. For
        // example, a ranged projectile with 12 cycles remaining yields PROTECT_FROM_MISSILES.
        Projectile viableProjectile = Projectiles.getNearest(DorsalorData.rangedProjectile, DorsalorData.magicProjectile);
        if (nonNull(viableProjectile) && lessOrEqual(viableProjectile.getRemainingCycles(), ints[6])) {
            // Verify the upcoming projectile
            if (equal(viableProjectile.getId(), DorsalorData.rangedProjectile)) {
                // Range
                prayers.add(Prayer.PROTECT_FROM_MISSILES);
            } else {
                // Magic
                prayers.add(Prayer.PROTECT_FROM_MAGIC);
            }
        } else {
            // Melee
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        }
        return prayers;
    }

    /**
     * Steps:
     * 1. Get NPC and Check if it's within dorsalor area
     * 1.1. Attack rat if there is no active graphics object
     * 2. Eat if needed
     * @return {Boolean}
     */
    @Override
    public boolean run()
    {
        // Outside the area the task does nothing and reports false.
        if (!dorsalor.isPlayerInArea()) return false;
        // We want to focus rats first when set to true
        NPC boss = NPCs.getNearest(strings[ints[0]]);
        // With focusRats off, any nearby NPC named by strings[0] makes this task yield. With it
        // on, rats are attacked even while that NPC is present.
        if (!config.focusRats() && nonNull(boss)) return false;
        // We don't want to attack here if there is an active graphics object
        for (GraphicsObject graphicsObject : Static.getClient().getGraphicsObjects()) {
            // A single rockfall graphic anywhere in the client's list is enough to skip attacking
            // on this pass.
            if (equal(graphicsObject.getId(), DorsalorData.rockfallGraphic)) return false;
        }
        // Find nearest available rat - ensure it's not dead
        NPC giantRat = NPCs.getNearest(npc -> npc.getName().equals(strings[ints[4]])
                && !npc.isDead()
        );
        // With no living rat, the inventory is counted for items that offer the action in
        // strings[2]. Fewer than config.food() of them (e.g. 3 against a setting of 5) sets
        // bankOnStart and reports true; otherwise the task reports false.
        if (isNull(giantRat)) {
            // Tailored for food only
            int foodCount = Inventory.getCount(item -> item.hasAction(strings[ints[5]]));
            if (lessThan(foodCount, config.food())) {
                dorsalor.setBankOnStart(true);
                return true;
            }
            return false;
        }
        // Perform the attack
        giantRat.interact(strings[ints[1]]);
        // Reaching here means an attack was issued on the rat using the menu action held in
        // strings[1].
        return true;
    }

    /**
     * Get decrypted strings
     */
    private static String[] strings;
    /**
     * Decrypts Base64 text with DES, keyed by the first ints[3] (8) bytes of the MD5 digest of
     * key_string. The mode ints[5] is 2, which is Cipher.DECRYPT_MODE. The plain "DES"
     * transformation uses ECB with PKCS5 padding in the standard provider. Any failure prints the
     * stack trace and returns null, which leaves that table slot null.
     */
    private static String decryptDes(String cipher, String key_string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(key_string.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, ints[3]);

            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher_obj = Cipher.getInstance("DES");
            cipher_obj.init(ints[5], key);
            byte[] cipherText = Base64.getDecoder().decode(cipher.getBytes(StandardCharsets.UTF_8));
            byte[] plainText = cipher_obj.doFinal(cipherText);
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    /**
     * Same scheme as decryptDes, but Blowfish accepts the full 16-byte MD5 digest as its key, so
     * nothing is truncated.
     */
    private static String decryptBlowfish(String cipher, String key_string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] keyBytes = md.digest(key_string.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec key = new SecretKeySpec(keyBytes, "Blowfish");
            Cipher cipher_obj = Cipher.getInstance("Blowfish");
            cipher_obj.init(ints[5], key);
            byte[] cipherText = Base64.getDecoder().decode(cipher.getBytes(StandardCharsets.UTF_8));
            byte[] plainText = cipher_obj.doFinal(cipherText);
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    /**
     * Base64-decodes the input to a UTF-8 string, then XORs each character with the key character
     * at the same position modulo the key length, starting at ints[0] (0). With a 5-character key,
     * the sixth character reuses key[0]. An empty key throws ArithmeticException on the first
     * character, while empty input returns an empty string.
     */
    private static String decodeXor(String inputString, String key) {
        inputString = new String(Base64.getDecoder().decode(
                inputString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        for (char ch: inputString.toCharArray()) {
            output.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(output);
    }
    /** Constant table used by the methods of this class **/
    private static int[] ints;

    /**
     * Fills the index and constant table that every other static method reads, so it must run
     * before initStrings.
     */
    private static void initInts() {
        ints = new int[8];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 3909;
        ints[3] = 8;
        ints[4] = 3;
        ints[5] = 2;
        ints[6] = 30;
        ints[7] = 4;
    }

    /**
     * Builds the four-slot table: slots 0 and 1 through DES, slot 2 through Blowfish and slot 3
     * through XOR. run() reads slot 0 as the boss name, 1 as the attack action, 2 as the food
     * action and 3 as the rat name.
     */
    private static void initStrings() {
        strings = new String[ints[7]];
        strings[ints[0]] = decryptDes("FwYQOKFoxK47eRJgIAAPfg==", "OWzRv");
        strings[ints[1]] = decryptDes("PBymJWvrYrQ=", "MSEZH");
        strings[ints[5]] = decryptBlowfish("9LyjFX5ij18=", "idzTE");
        strings[ints[4]] = decodeXor("FBwDIw1zBwM5", "SubMy");
    }

    static {
        // Order matters here: initStrings sizes its array from ints, and every decoder reads key
        // lengths and modes from it, while ints stays null until initInts runs.
        initInts();
        initStrings();
    }

    /** Utility operators **/
    private static boolean equal(int left, int right) {
        return left == right;
    }

    private static <T> boolean nonNull(T object) {
        return object != null;
    }

    private static <T> boolean isNull(T object) {
        return object == null;
    }

    private static boolean lessThan(int left, int right) {
        return left < right;
    }
    private static boolean lessOrEqual(int left, int right) {
        return left <= right;
    }

    private static boolean notEqual(int left, int right) {
        return left != right;
    }
    /** Utility operators **/
}
