/*
 * Runs one attack step per call against the inherited target. If the player is already interacting
 * with an actor that lists the first stored action, it returns false and leaves things alone. It
 * also returns false if the target is dead. Otherwise it issues the second stored action on the
 * target and returns true. The static initializer fills the int table first, because the string
 * table takes its length and slots from that table.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attack Boss", priority = 4000, blocking = true)
public class AttackBossTask extends DorsalorTask
{

  private List<Widget> widgets = new ArrayList<>();

  @Override
  public boolean performAction()
  {
    Actor interacting = Players.getLocal().getInteracting();
    // This passes only when the player is interacting with something and that actor lists an
    // action equal to stringConstants[0]; with no interaction, control moves on to the dead-target
    // check.
    boolean targetHasAction = interacting != null &&
            interacting.hasAction(x -> stringConstants[0x0].equals(x));
    if (targetHasAction)
    {
      return false;
    }
    if (this.target.isDead())
    {
      // 0xDF3926A6 is negative as an int and the shifts keep the sign, so >> 1 >> 31 gives -1, and
      // -1 > 0 makes this return false.
      return (0xDF3926A6 >> 1 >> 31) > 0;
    }
    this.target.interact(stringConstants[0x1]);
    return (0xE >> 3) > 0;
  }

  // Decodes a Base64 string XOR-ed with the repeating key
  private static String xorDecode(String data, String key)
  {
    data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder result = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int keyIndex = 0;
    char[] chars = data.toCharArray();
    int length = chars.length;
    int q = 0;
    while (isLessThan(q, length))
    {
      char d = chars[q];
      // The key repeats via keyIndex modulo the key length; with a 3-char key, data char 4 is
      // XORed with key char 1. A zero-length key makes the modulo throw ArithmeticException.
      result.append((char) (d ^ keyChars[keyIndex % keyChars.length]));
      keyIndex++;
      q++;
    }

    return String.valueOf(result);
  }

  private static int[] intConstants;
  private static int pvpDistance;
  private static String[] stringConstants;

  static
  {
    // initStringConstants reads intConstants[3] for its length and [0], [1] as slots, so the int
    // table must be filled first.
    initIntConstants();
    initStringConstants();
    pvpDistance = intConstants[0x2];
  }

  private static void initIntConstants()
  {
    intConstants = new int[4];
    intConstants[0x0] = 0;
    intConstants[0x1] = 1;
    intConstants[0x2] = 54591499;
    intConstants[0x3] = 2;
  }

  private static boolean isLessThan(int q, int j)
  {
    return q < j;
  }

  private static void initStringConstants()
  {
    stringConstants = new String[intConstants[0x3]];
    stringConstants[intConstants[0x0]] = decryptWithCipher("", "");
    stringConstants[intConstants[0x1]] = xorDecode("", "");
  }

  // Decodes a Base64 string encrypted with a key derived from a digest of the given key
  private static String decryptWithCipher(String base64, String key)
  {
    try
    {
      // The whole digest of the key text is the key; on any failure the trace is printed and null
      // is returned, leaving that string slot null.
      SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(Cipher.DECRYPT_MODE, secretKey);
      return new String(cipher.doFinal(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    return null;
  }

  @Inject
  protected AttackBossTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorEventHandler tracker, Client client)
  {
    super(plugin, config, tracker, client);
  }

}
