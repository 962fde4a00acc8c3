/*
 * Draws the plugin's info box in the bottom left corner: a title, elapsed run time, kills with an
 * hourly rate, the current task name, and a line showing the bank-on-start and in-progress flags.
 * Label texts come from the static array, filled once at class load by the three private decoding
 * helpers. Each render builds the panel's lines from the plugin's live state, then lets the base
 * panel draw them. Elapsed time and rates are measured from the plugin's start time, and nothing
 * is drawn while painting is disabled.
 */
package gg.normetro.dorsalor.overlay;

import dorsalor.tasks.DorsalorEventHandler;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class SquireDorsalorBox extends OverlayPanel
{
    // Overlay labels, stored encoded and decoded once when the class loads
    private static String[] labels;

    static
    {
        // Five slots, one per label index used in render; index 3 is a format pattern that takes
        // the kill count and the hourly rate.
        labels = new String[5];
        labels[0] = decryptDes("", "");
        labels[1] = xorDecode("", "");
        labels[2] = decryptDes("", "");
        labels[3] = decryptWithDigestKey("", "");
        labels[4] = decryptDes("", "");
    }

    private DorsalorEventHandler tracker;

    /**
     * Read from the plugin once at construction, so this is the manager the plugin held at that
     * time.
     */
    private final TaskManager taskManager;

    private final SquireDorsalor dorsalor;

    private final SquireDorsalorConfig config;

    @Inject
    public SquireDorsalorBox(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler tracker)
    {
        this.dorsalor = dorsalor;
        this.taskManager = dorsalor.getManager();
        this.config = config;
        this.tracker = tracker;

        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    /**
     * Base64-decodes the input, reads the bytes as UTF-8 text, then XORs each character with the
     * key character at the same position modulo the key length, so the key repeats; with a
     * three-character key, the fourth character uses the first key character again.
     */
    private static String xorDecode(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray())
        {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    /**
     * Hashes the key with a message digest and uses the whole hash as the secret key, then
     * Base64-decodes the input and decrypts it to UTF-8 text; any failure is printed and returns
     * null, and that null is then stored in the labels array.
     */
    private static String decryptWithDigestKey(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like decryptWithDigestKey, but keeps only the first 8 bytes of the hash, the key size DES
     * expects, and decrypts with the DES cipher; failures likewise print and return null.
     */
    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same rate as perHour, but the int cast truncates towards zero before the value widens to
     * long; returns 0 when no time has passed.
     */
    public long perHourLong(int value)
    {
        Duration duration = Duration.between(this.dorsalor.getStarted(), Instant.now());
        return !duration.isZero()
                ? (int) ((double) value * Duration.ofHours(1).toMillis() / duration.toMillis())
                : 0L;
    }

    /**
     * Scales the count to one hour as value times 3,600,000 ms divided by elapsed ms; 6 kills
     * after 30 minutes gives 6 * 3,600,000 / 1,800,000 = 12.0. A zero duration returns 0.0
     * instead.
     */
    public double perHour(int value)
    {
        Duration duration = Duration.between(this.dorsalor.getStarted(), Instant.now());
        return !duration.isZero()
                ? (double) value * Duration.ofHours(1).toMillis() / duration.toMillis()
                : 0.0;
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        // Returning null skips drawing the box for this frame.
        if (dorsalor.isPaintDisabled())
        {
            return null;
        }

        this.panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        this.panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(labels[0])
                .build());

        this.panelComponent.setPreferredSize(new Dimension(
                193 + 20,
                0
        ));

        // Time.format turns the time elapsed since the plugin started into display text.
        Duration duration = Duration.between(this.dorsalor.getStarted(), Instant.now());
        this.panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[1])
                .right(Time.format(duration))
                .build());

        // The kill count and rate fill the pattern in label 3, which must accept an integer
        // followed by a double.
        int kills =  this.dorsalor.getKillCount();
        double perHour = perHour(kills);
        this.panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[2])
                .right(String.format(labels[3], kills, perHour))
                .build());

       // Shows whatever the task manager reports as its current task.
       this.panelComponent.getChildren().add(LineComponent.builder()
               .left(labels[4])
               .right(taskManager.getCurrentTask())
               .build());

       // Both flags are shown as raw true or false text: bank-on-start on the left, in-progress on
       // the right.
       this.panelComponent.getChildren().add(LineComponent.builder()
                .right(dorsalor.isInProgress()+"")
                .left(dorsalor.isBankOnStart()+ "")
                .build());

        // The base panel lays out and draws the children added above and returns the resulting
        // size.
        return super.render(graphics);
    }
}
