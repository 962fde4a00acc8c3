package dorsalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler", priority = 2137483647)
public class StaminaTask extends Task {
    private final SquireDorsalor dorsalor;
    private final SquireDorsalorConfig config;

    @Inject
    StaminaTask(SquireDorsalor dorsalor, SquireDorsalorConfig config) {
        this.dorsalor = dorsalor;
        this.config = config;
    }

    private static final int[] intConstants;
    private static final String[] strings;

    public boolean run() {
        Item pot = Inventory.getFirst(i -> i.getName().contains(strings[intConstants[4 /* 2 */]]));
        if (isNull(pot)) return intConstants[0 /* 0 */] != 0;
        if (Movement.getRunEnergy() >= intConstants[1 /* 30 */]) return intConstants[0 /* 0 */] != 0;

        if (Movement.isStaminaBoosted()) {
            if (Movement.getRunEnergy() < intConstants[2 /* 10 */]) {
                pot.interact(strings[0]);
                return intConstants[3 /* 1 */] != 0;
            }

            return intConstants[0 /* 0 */] != 0;
        }

        pot.interact(strings[intConstants[3 /* 1 */]]);
        return intConstants[3 /* 1 */] != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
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
            cipher.init(intConstants[4 /* 2 */], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(source.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static {
        intConstants = new int[6];
        intConstants[0 /* 0 */] = 0;
        intConstants[1] = 30;
        intConstants[2] = 10;
        intConstants[3 /* 1 */] = 1;
        intConstants[4 /* 2 */] = 2;
        intConstants[5] = 3;
        strings = new String[intConstants[5 /* 3 */]];
        strings[intConstants[0 /* 0 */]] = cipherDecrypt(
                "",
                "");
        strings[intConstants[3 /* 1 */]] = cipherDecrypt(
                "",
                "");
        strings[intConstants[4 /* 2 */]] = xorDecode(
                "",
                "");
    }
}
