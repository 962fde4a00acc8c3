/*
 * Each call passes 50 from the int table to Combat.drinkBoostingPotion and returns its result.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 10000)
public class DrinkBoostTask extends DorsalorTask
{

  @Override
  public boolean performAction()
  {
    return Combat.drinkBoostingPotion(intConstants[0]);
  }

  @Inject
  protected DrinkBoostTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorEventHandler tracker, Client client)
  {
    super(plugin, config, tracker, client);
  }

  static
  {
    initIntConstants();
  }
  /**
   * This is declared after the static block, so it must keep no initializer; one here would run
   * after initIntConstants and replace the filled array.
   */
  private static int[] intConstants;

  private static void initIntConstants()
  {
    intConstants = new int[1];
    intConstants[0x0] = 50;
  }
}
