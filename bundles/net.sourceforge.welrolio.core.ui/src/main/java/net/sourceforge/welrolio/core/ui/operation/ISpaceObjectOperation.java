package net.sourceforge.welrolio.core.ui.operation;

import net.sourceforge.welrolio.core.space.ISpaceObject;

/**
 * Implementations do something with a ISpaceObject.
 */
public interface ISpaceObjectOperation<T> {

    /**
     * Does something with the given space object.
     * 
     * @param object space object to do something with
     */
    void execute(ISpaceObject<T> object);

}
