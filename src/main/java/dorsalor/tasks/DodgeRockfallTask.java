/*
 * Moves the player off their tile when a graphic is present there. It asks the inherited
 * findTargetTile for a tile with the flag true, then retries with false, and sets the first tile
 * found as the walk destination. It returns false when there is no graphic or no tile.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging Rockfall", priority = 5000, blocking = true)
public class DodgeRockfallTask extends DorsalorTask
{

  private boolean started = intConstants[0x0] != 0;

  @Override
  public boolean performAction()
  {
    boolean isImminent = this.hasGraphicAt(this.localPlayer.getWorldLocation());
    if (!isImminent)
    {
      return false;
    }
    WorldPoint targetTile = this.findTargetTile((intConstants[0x1]) > 0);
    if (isNull(targetTile))
    {
      // 0x2CC129D8 is positive, so 31 bits of right shift leave 0 and this retry passes false; the
      // first call passed true because intConstants[1] is 1.
      targetTile = this.findTargetTile((0x2CC129D8 >> 8 >> 23) > 0);
    }
    if (isNull(targetTile))
    {
      return false;
    }
    Movement.setDestination(targetTile);
    // 0x66D >> 10 is 1, so setting a destination returns true.
    return (0x66D >> 10) > 0;
  }

  @Inject
  protected DodgeRockfallTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorEventHandler tracker, Client client)
  {
    super(plugin, config, tracker, client);
  }

  private static final int[] intConstants = new int[2];

  private static boolean isNull(Object value)
  {
    return value == null;
  }

  static
  {
    initIntConstants();
  }

  private static void initIntConstants()
  {
    intConstants[0x0] = 0;
    intConstants[0x1] = 1;
  }

}
