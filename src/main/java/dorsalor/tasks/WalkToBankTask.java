package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank", priority = Integer.MAX_VALUE - 100, blocking = true)
public class WalkToBankTask extends BankTaskBase {

    private static final int[] intConstants;

    @Override
    protected boolean performAction() {
        if (intConstants[0 /* 0 */] != (isNearBank() ? 1 : 0)) {
            return intConstants[0 /* 0 */] != 0;
        }

        Movement.walkTo(config.bank().getLocation());
        return intConstants[1 /* 1 */] != 0;
    }

    static {
        intConstants = new int[2];
        intConstants[0 /* 0 */] = 0;
        intConstants[1 /* 1 */] = 1;
    }
}
