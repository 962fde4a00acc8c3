package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

public abstract class DorsalorTask extends Task {

    private static int[] constants;
    private static String[] npcNames;

    static {
        initConstants();
        initNpcNames();
    }

    protected final SquireDorsalor dorsalor;
    protected final SquireDorsalorConfig config;
    protected final Client client;
    protected final DorsalorEventHandler eventHandler;
    protected boolean active;
    protected NPC target;
    protected Player localPlayer;

    @Inject
    protected DorsalorTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client) {
        this.dorsalor = dorsalor;
        this.config = config;
        this.eventHandler = eventHandler;
        this.client = client;
    }

    protected boolean isPlayerInArea() {
        if (client.isInInstancedRegion()) {
            return constants[1] != 0;
        }
        if (DorsalorData.lairArea.contains(Players.getLocal())) {
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    public boolean run() {
        if (!isPlayerInArea()) {
            return constants[0] != 0;
        }

        localPlayer = Players.getLocal();
        if (isNull(localPlayer)) {
            return constants[0] != 0;
        }

        target = NPCs.getNearest(npcNames[constants[0]]);
        if (isNull(target)) {
            return constants[0] != 0;
        }
        active = constants[1] != 0;

        return performAction();
    }

    public abstract boolean performAction();

    protected WorldPoint findTargetTile(boolean nearBoss) {
        NPC boss = NPCs.getNearest(npcNames[constants[1]]);
        if (nearBoss && isNotNull(boss)) {
            return boss.getWorldArea()
                .offset(constants[1]).toWorldPointList()
                .stream()
                .filter(tile -> !hasGraphicAt(tile)
                    && Reachable.isWalkable(tile)
                    && boss.getWorldArea().isInMeleeDistance(tile))
                .min(Comparator.comparingInt(tile -> tile.distanceTo(localPlayer)))
                .orElse(null);
        }

        return localPlayer.getWorldArea()
            .offset(constants[4]).toWorldPointList()
            .stream()
            .filter(tile -> !hasGraphicAt(tile))
            .min(Comparator.comparingInt(tile -> tile.distanceTo(localPlayer)))
            .orElse(null);
    }

    protected WorldPoint findObjectTile() {
        TileObject obj = TileObjects.getNearest(DorsalorData.firstValue);
        if (isNull(obj)) {
            return new WorldPoint(constants[0], constants[0], constants[0]);
        }

        return obj.getWorldLocation().dx(constants[2]).dy(constants[3]);
    }

    protected boolean hasGraphicAt(WorldPoint tile) {
        for (GraphicsObject obj : client.getGraphicsObjects()) {
            if (isEqual(obj.getId(), DorsalorData.rockfallGraphic) && WorldPoint.fromLocal(client, obj.getLocation()).equals(tile)) {
                return constants[1] != 0;
            }
        }
        return constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = (0xba ^ 0x91) & ~(0xb6 ^ 0x9d);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = 0xb5 ^ 0xb0;
        constants[4] = "   ".length();
        constants[5] = 10 + 75 - 8 + 52 ^ 115 + 127 - 159 + 54;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static void initNpcNames() {
        npcNames = new String[constants[2]];
        npcNames[constants[0]] = decrypt("AtyOH60MeeDzYyXmJF5Z2w==", "argsb");
        npcNames[constants[1]] = decrypt("qAM1onyJieeMJaCCwTkzsg==", "czhGK");
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    // Decodes a Base64 DES-encrypted string constant
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("MD5").digest(
                            key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(
                    Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

}
