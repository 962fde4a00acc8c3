package dorsalor.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class DorsalorEventHandler {

    private static int[] constants;
    private static String[] messages;

    static {
        initConstants();
        initMessages();
    }

    final SquireDorsalor dorsalor;
    final Client client;

    @Inject
    public DorsalorEventHandler(SquireDorsalor dorsalor, Client client) {
        this.dorsalor = dorsalor;
        this.client = client;
    }

    @Subscribe(priority = 2147483647)
    public void onChatMessage(ChatMessage event) {
        String message = event.getMessage();

        if (isDifferent(event.getType(), ChatMessageType.GAMEMESSAGE) && isDifferent(event.getType(), ChatMessageType.SPAM)) {
            return;
        }

        if (message.contains(messages[constants[0]])) {
            refresh();
            System.out.println(messages[constants[1]]);
            dorsalor.incrementKillCount();
        }

        if (message.contains(messages[constants[2]])) {
            dorsalor.setPlayerDead(constants[1] != 0);
            refresh();
        }
    }

    @Subscribe(priority = -2147483648)
    public void onGameTick(GameTick event) {
    }

    @Subscribe(priority = 2147483647)
    public void onNpcSpawned(NpcSpawned event) {
        event.getNpc();
    }

    private WorldPoint findNearestObjectTile() {
        TileObject obj = TileObjects.getNearest(DorsalorData.firstValue);
        if (isNull(obj)) {
            return new WorldPoint(constants[0], constants[0], constants[0]);
        }

        return obj.getWorldLocation().dx(constants[2]).dy(constants[4]);
    }

    public int getBitValue() {
        return Vars.getBit(constants[3]);
    }

    public void refresh() {
        dorsalor.clearTiles();
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isDifferent(Object first, Object second) {
        return first != second;
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = (87 + 154 - 191 + 136 ^ 50 + 27 - 47 + 106) & (7 ^ 0x1f ^ (0xad ^ 0x87) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = ~0x4820 & 0x5ff3;
        constants[4] = 130 + 123 - 225 + 138 ^ 21 + 19 - -37 + 86;
        constants[5] = "   ".length();
        constants[6] = 0x20 ^ 0x28;
    }

    private static void initMessages() {
        messages = new String[constants[5]];
        messages[constants[0]] = decryptBlowfish("Lqvvv58BdE9wjKWkQHfrQLauCIs7wSMg70KCiwTgeQY=", "slOiK");
        messages[constants[1]] = decryptBlowfish("vd8Nx7urTa//wQSeuCzLmQ==", "UlbgF");
        messages[constants[2]] = decryptDes("3Dl6dNTjHBbeovcQxYZIcVij68/7cPu3", "KmKJm");
    }

    // Decodes a Base64 Blowfish-encrypted string constant
    private static String decryptBlowfish(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(
                    key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 DES-encrypted string constant
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("MD5").digest(
                            key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(
                    Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
