package net.sourceforge.welrolio.core.ui.operation;

import net.sourceforge.welrolio.core.space.ISpaceObject;

/**
 * NullObject implementation of ISpaceObjectOperation which does nothing.
 */
public class NullSpaceObjectOperation implements ISpaceObjectOperation {
    /**
     * Intentionally empty, so types without a registered operation can be executed harmlessly.
     */
    @Override
    public void execute(ISpaceObject object) {
    }
}
