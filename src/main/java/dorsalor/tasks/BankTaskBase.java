package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

public abstract class BankTaskBase extends Task {
    @Inject
    protected Client client;

    @Inject
    protected SquireDorsalor dorsalor;

    @Inject
    protected SquireDorsalorConfig config;

    private static final int[] intConstants;

    @Override
    public boolean run() {
        if (intConstants[0 /* 0 */] == (dorsalor.isBankOnStart() ? 1 : 0))
            return intConstants[0 /* 0 */] != 0;

        return performAction();
    }

    protected abstract boolean performAction();

    protected BankLoadout bankLoadout() {
        return config.bankLoadout().selected(BankLoadout.class);
    }

    // Inside instances the region is resolved from the local point
    public int getRegionId() {
        WorldPoint p = client.getLocalPlayer().getWorldLocation();
        LocalPoint lp = client.getLocalPlayer().getLocalLocation();

        if (intConstants[2 /* 1 */] == (client.isInInstancedRegion() ? 1 : 0))
            return WorldPoint.fromLocalInstance(client, lp).getRegionID();

        return p.getRegionID();
    }

    public boolean isInRegion(int region) {
        return (getRegionId() == region) ? (intConstants[2 /* 1 */] != 0) : intConstants[0 /* 0 */] != 0;
    }

    protected boolean isNearBank() {
        return intConstants[2 /* 1 */] == (isInRegion(config.bank().getRegionId()) ? 1 : 0) && Players.getLocal().distanceTo(config.bank()
                .getLocation()) < intConstants[1 /* 14 */];
    }

    protected boolean isPlayerInArea() {
        if (intConstants[2 /* 1 */] == (client.isInInstancedRegion() ? 1 : 0))
            return intConstants[2 /* 1 */] != 0;

        return intConstants[2 /* 1 */] == (DorsalorData.lairArea.contains(Players.getLocal()) ? 1 : 0);
    }

    static {
        intConstants = new int[3];
        intConstants[0 /* 0 */] = 0;
        intConstants[1] = 14;
        intConstants[2 /* 1 */] = 1;
    }
}
