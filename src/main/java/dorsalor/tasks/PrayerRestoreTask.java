package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Restoring prayer at Ardougne Monastery", priority = 2147483597, blocking = true)
public class PrayerRestoreTask extends BankTaskBase {

    private static final String[] strings;
    private static final int[] intConstants;

    @Override
    protected boolean performAction() {

        if (intConstants[0 /* 0 */] == (config.ardyCloak() ? 1 : 0)) {
            return intConstants[0 /* 0 */] != 0;
        }

        if (Skills.getBoostedLevel(Skill.PRAYER) >= Skills.getLevel(Skill.PRAYER)) {
            return intConstants[0 /* 0 */] != 0;
        }

        if (intConstants[0 /* 0 */] == (isInRegion(DorsalorData.monasteryRegion) ? 1 : 0)) {
            Item ardyCape = Inventory.getFirst(i -> i.getName().startsWith(strings[intConstants[7 /* 6 */]]));
            if (isNull(ardyCape)) {
                ardyCape = Equipment.getFirst(i -> i.getName().startsWith(strings[intConstants[6 /* 5 */]]));
            }

            if (isNull(ardyCape)) return intConstants[0 /* 0 */] != 0;

            ardyCape.interact(strings[intConstants[0 /* 0 */]], strings[intConstants[2 /* 1 */]]);
            return intConstants[2 /* 1 */] != 0;
        } else if (Players.getLocal().distanceTo(DorsalorData.monasteryTile) > intConstants[3 /* 10 */]) {
            Movement.setDestination(DorsalorData.monasteryTile);
            return intConstants[2 /* 1 */] != 0;
        }

        TileObject shrine = TileObjects.getNearest(o -> o.getName().equals(strings[intConstants[4 /* 3 */]])
                && o.hasAction(strings[intConstants[5 /* 4 */]]));
        if (isNull(shrine)) return intConstants[0 /* 0 */] != 0;

        shrine.interact(strings[intConstants[1 /* 2 */]]);
        return intConstants[2 /* 1 */] != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    // Checks all currently loaded map regions, not only the player's own
    @Override
    public boolean isInRegion(int region) {
        for (int loaded : Static.getClient().getMapRegions()) {
            if (loaded == region) return intConstants[2 /* 1 */] != 0;
        }

        return intConstants[0 /* 0 */] != 0;
    }

    private static String desDecrypt(String source, String key) {
        try {
            SecretKeySpec secretKey;
            secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(
                                    key.getBytes(StandardCharsets.UTF_8)),
                    intConstants[9 /* 8 */]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[1 /* 2 */], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(source.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the source and XORs it with the repeating key
    private static String xorDecode(String source, String key) {
        source = new String(Base64.getDecoder()
                .decode(
                        source.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] k = key.toCharArray();
        int spin = intConstants[0 /* 0 */];
        for (char c : source.toCharArray()) {
            c ^= k[spin % k.length];
            result.append(c);
            spin++;
        }
        return String.valueOf(result);
    }

    // Decrypts Base64 input with a key taken from the digest of the given key
    private static String cipherDecrypt(String source, String key) {
        try {
            SecretKeySpec secretKey;
            secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[1 /* 2 */], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(source.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static {
        intConstants = new int[10];
        intConstants[0 /* 0 */] = 0;
        intConstants[1] = 2;
        intConstants[2] = 1;
        intConstants[3] = 10;
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 7;
        intConstants[9] = 8;
        strings = new String[intConstants[8 /* 7 */]];
        strings[intConstants[0 /* 0 */]] = xorDecode(
                "",
                "");
        strings[intConstants[2 /* 1 */]] = desDecrypt(
                "",
                "");
        strings[intConstants[1 /* 2 */]] = cipherDecrypt(
                "",
                "");
        strings[intConstants[4 /* 3 */]] = desDecrypt(
                "",
                "");
        strings[intConstants[5 /* 4 */]] = desDecrypt(
                "",
                "");
        strings[intConstants[6 /* 5 */]] = cipherDecrypt(
                "",
                "");
        strings[intConstants[7 /* 6 */]] = desDecrypt(
                "",
                "");
    }
}
