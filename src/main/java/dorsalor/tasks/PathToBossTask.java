/*
 * Moves the player toward a fixed tile and handles what they meet inside the square around it. run
 * returns false at once while the plugin's bank-on-start flag is set; otherwise it defers to
 * performAction. performAction does nothing once isPlayerInArea holds, and it stops the plugin if
 * the player is dead. Otherwise it either walks toward destination or, inside bounds, answers an
 * open option dialog or interacts with the nearest matching object. The static block fills the int
 * table before the strings, because the string slots and the DES key length come from that table.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Pathing to Boss", priority = Integer.MAX_VALUE - 200, blocking = true)
public class PathToBossTask extends BankTaskBase
{

  private final int priority = 4661;

  private final DorsalorEventHandler tracker;

  private final SquireDorsalor dorsalor;

  private final SquireDorsalorConfig config;

  /**
   * Corner points give a square spanning x 3273 to 3282 and y 9867 to 9876 on plane 0, which
   * contains destination (3276, 9870).
   */
  private WorldArea bounds = new WorldArea(new WorldPoint(3273, 9867, 0), new WorldPoint(3282, 9876, 0));

  private static WorldPoint destination = new WorldPoint(3276, 9870, 0);

  @Inject
  public PathToBossTask(SquireDorsalor dorsalor, SquireDorsalorConfig config)
  {
    this.dorsalor = dorsalor;
    this.tracker = dorsalor.getTracker();
    this.config = config;
  }

  @Override
  public boolean run()
  {
    if (this.dorsalor.isBankOnStart())
    {
      // isEqual(0, 1) is false, so while bank-on-start is set this task returns false without
      // acting.
      return isEqual(0, 1);
    }
    return performAction();
  }

  @Override
  public boolean performAction()
  {
    if (this.isPlayerInArea())
    {
      return false;
    }
    if (this.dorsalor.isPlayerDead())
    {
      this.dorsalor.forceStop();
      // 0x6E7255 >> 20 is 6, so this returns true after forceStop.
      return (0x6E7255 >> 20) > 0;
    }
    Player me = Players.getLocal();
    if (isNull(me))
    {
      return false;
    }
    if (this.bounds.contains(me))
    {
      // An open option dialog takes precedence and the first stored string is chosen (0x139 >> 8
      // is 1, so true). Otherwise the object interaction is attempted and true is returned (0x13A
      // >> 8 is 1), whether or not it fired.
      if (Dialog.isViewingOptions())
      {
        Dialog.chooseOption(stringConstants[0]);
        return (0x139 >> 8) > 0;
      }
      this.interactNearestObject(stringConstants[1], stringConstants[2], 14203, me);
      return (0x13A >> 8) > 0;
    }
    // Outside bounds the player keeps walking toward destination on each call until bounds
    // contains them.
    Movement.walkTo(destination);
    return true;
  }

  private void interactNearestObject(String name, String action, int id, Player local)
  {
    // An object matches only if its id, name and action all agree; nothing is done when none
    // matches or while the player is moving.
    TileObject nearest = TileObjects.getNearest(x -> isEqual(x.getId(), id) &&
            x.getName().equals(name) &&
            x.hasAction(action));
    if (isNull(nearest))
    {
      return;
    }
    if (local.isMoving())
    {
      return;
    }
    nearest.interact(action);
  }

  private static boolean isNull(Object value)
  {
    return value == null;
  }

  private static final int[] intConstants = new int[13];

  private static boolean isEqual(int firstNumber, int secondNumber)
  {
    return firstNumber == secondNumber;
  }

  private static void initIntConstants()
  {
    intConstants[0x0] = 4661;
    intConstants[0x1] = 3273;
    intConstants[0x2] = 9867;
    intConstants[0x3] = 0;
    intConstants[0x4] = 3282;
    intConstants[0x5] = 9876;
    intConstants[0x6] = 1;
    intConstants[0x7] = 2;
    intConstants[0x8] = 14203;
    intConstants[0x9] = 3276;
    intConstants[0xA] = 9870;
    intConstants[0xB] = 3;
    intConstants[0xC] = 8;
  }
  private static final String[] stringConstants = new String[3];

  private static void initStringConstants()
  {
    stringConstants[intConstants[0x3]] = decryptDes("", "");
    stringConstants[intConstants[0x6]] = decryptBlowfish("", "");
    stringConstants[intConstants[0x7]] = decryptBlowfish("", "YAxpp");
  }

  // Decodes a Base64 string encrypted with DES, keyed by a digest of the given key
  private static String decryptDes(String data, String key)
  {
    try
    {
      // DES takes an 8-byte key, so the digest is cut to intConstants[0xC] = 8 bytes; any failure
      // prints the trace and yields null.
      SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
              .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[0xC]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.DECRYPT_MODE, secretKey);
      return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  // Decodes a Base64 string encrypted with Blowfish, keyed by a digest of the given key
  private static String decryptBlowfish(String data, String key)
  {
    try
    {
      // Blowfish accepts variable key lengths, so the full digest serves as the key.
      SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
              .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
      Cipher cipher = Cipher.getInstance("Blowfish");
      cipher.init(Cipher.DECRYPT_MODE, secretKey);
      return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  static
  {
    // initStringConstants indexes with intConstants and decryptDes reads intConstants[0xC], so the
    // int table must be filled first.
    initIntConstants();
    initStringConstants();
  }

}
