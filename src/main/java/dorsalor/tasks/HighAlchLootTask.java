/*
 * Casts High Level Alchemy on loot while the player is in the Dorsalor area, but only when the
 * config enables it and neither of two named NPCs is nearby. It picks the first inventory item
 * whose name appears in DorsalorData.alchItems and checks that the spell can be cast. It then
 * casts the spell and targets that item's inventory slot. The NPC names come from a static table
 * decrypted with DES at class load, which reads a static int table that must be filled first.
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

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "High Alching loot", priority = 60000)
public class HighAlchLootTask extends Task
{
    private final SquireDorsalor dorsalor;
    private final SquireDorsalorConfig config;



    @Inject
    public HighAlchLootTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
        this.dorsalor = dorsalor;
        this.config = config;
    }

    /**
     * Starts from Prayers.getOffensive() and appends one protection prayer. It picks missiles or
     * magic when that projectile has ints[3] (45) or fewer cycles left. Otherwise it picks melee,
     * which also covers the case where no ranged or magic projectile exists.
     */
    private List<Prayer> getPrayers() {
        List<Prayer> prayers = new ArrayList<>();
        // Offensive prayers first, then the matching protection prayer
        prayers.addAll(Prayers.getOffensive());
        Projectile viableProjectile = Projectiles.getNearest(DorsalorData.rangedProjectile, DorsalorData.magicProjectile);
        if (nonNull(viableProjectile) && lessOrEqual(viableProjectile.getRemainingCycles(), ints[3])) {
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
     * Each guard returns false without acting: high alch disabled, player outside the area, either
     * NPC named by strings[0] or strings[1] present, no listed item in the inventory, or the spell
     * not castable.
     */
    @Override
    public boolean run()
    {
        // Only run when high alching is enabled
        if (!config.highAlch()) return false;
        // Ensure player is in the boss room
        if (!dorsalor.isPlayerInArea()) return false;
        // Verify it's safe to loot
        if (nonNull(NPCs.getNearest(strings[ints[0]], strings[ints[2]]))) return false;
        // Get first item that should be alched
        Item rares = Inventory.getFirst(item -> DorsalorData.alchItems.contains(item.getName()));
        // Verify Item is found
        if (isNull(rares)) return false;
        // Verify that we can cast the spell
        if (!SpellBook.Standard.HIGH_LEVEL_ALCHEMY.canCast()) return false;
        // Cast the spell on the items
        Magic.cast(SpellBook.Standard.HIGH_LEVEL_ALCHEMY);
        // The spell is selected first, so this widget-on-widget interaction, given the item's slot
        // and the inventory widget id, applies the spell to that item. Since ints[2] is 1, the
        // task then reports true.
        rares.interact(ints[0], MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), rares.getSlot(), WidgetInfo.INVENTORY.getId());
        // Return true if we have completed the action
        return ints[2] != 0;
    }

    /**
     * Get decrypted strings
     */
    private static String[] strings;
    /**
     * Decrypts Base64 text with DES, keyed by the first ints[4] (8) bytes of the MD5 digest of
     * key_string. ints[1] is 2, which is Cipher.DECRYPT_MODE. On any exception it prints the trace
     * and returns null.
     */
    private static String decryptDes(String cipher, String key_string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(key_string.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, ints[4]);

            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher_obj = Cipher.getInstance("DES");
            cipher_obj.init(ints[1], key);
            byte[] cipherText = Base64.getDecoder().decode(cipher.getBytes(StandardCharsets.UTF_8));
            byte[] plainText = cipher_obj.doFinal(cipherText);
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }






    /** Constant table used by the methods of this class **/
    private static int[] ints;

    /**
     * ints[0] serves as both slot 0 and the interaction identifier 0. ints[1] is both the table
     * size and the decrypt mode, and ints[2] is slot 1.
     */
    private static void initInts() {
        ints = new int[5];
        ints[0] = 0;
        ints[1] = 2;
        ints[2] = 1;
        ints[3] = 45;
        ints[4] = 8;
    }

    /**
     * Fills both NPC-name slots that run() passes to NPCs.getNearest, so a null slot from a failed
     * decryption would go straight into that call.
     */
    private static void initStrings() {
        strings = new String[ints[1]];
        strings[ints[0]] = decryptDes("IUnINxqoyNtqfJSXk5Pe7Q==", "DkWba");
        strings[ints[2]] = decryptDes("IpMSXZ9pi65Wl274q6M8gg==", "JAIwQ");
    }

    static {
        // initInts must come first because initStrings and decryptDes index into ints.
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

    private static boolean lessOrEqual(int left, int right) {
        return left <= right;
    }
    /** Utility operators **/
}
