/*
 * Performs one banking step per call when near a bank. With no loadout it logs an error. When the
 * loadout needs nothing, it clears bank-on-start and closes the bank. Otherwise it passes the
 * loadout and 5 to withdrawWithRetries. Every early exit returns false; a successful withdraw
 * sleeps and returns true.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Withdrawing items", priority = Integer.MAX_VALUE - 1000, blocking = true)
public class WithdrawItemsTask extends BankTaskBase
{

  @Override
  public boolean performAction()
  {
    if (!this.isNearBank())
    {
      return false;
    }
    if (isNull(this.bankLoadout()))
    {
      Log.error(stringConstants[0]);
      return false;
    }
    if (!this.bankLoadout().needsToBank())
    {
      // PathToBossTask.run reads this flag through isBankOnStart and only reaches its
      // performAction once it is false.
      this.dorsalor.setBankOnStart(false);
      Bank.close();
      return false;
    }
    if (!BankLoadouts.withdrawWithRetries(this.bankLoadout(), intConstants[0x1]))
    {
      Log.info(stringConstants[1]);
      return false;
    }
    // sleep gets intConstants[3] = 2, and 0xE4 >> 6 is 3, so a successful withdraw returns true.
    sleep(intConstants[0x3]);
    return (0xE4 >> 6) > 0;
  }

  private static boolean isNull(Object value)
  {
    return value == null;
  }

  private static final int[] intConstants = new int[5];

  private static void initIntConstants()
  {
    intConstants[0x0] = 0;
    intConstants[0x1] = 5;
    intConstants[0x2] = 1;
    intConstants[0x3] = 2;
    intConstants[0x4] = 8;
  }
  private static final String[] stringConstants = new String[2];

  private static void initStringConstants()
  {
    stringConstants[intConstants[0x0]] = decryptDes("", "");
    stringConstants[intConstants[0x2]] = decryptDes("", "qFxep");
  }

  // Decodes a Base64 string encrypted with DES, keyed by a digest of the given key
  private static String decryptDes(String data, String key)
  {
    try
    {
      // The digest is truncated to intConstants[4] = 8 bytes to fit the DES key size; the static
      // block fills the int table before any call here.
      SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
              .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[0x4]), "DES");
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

  static
  {
    initIntConstants();
    initStringConstants();
  }

}
