/*
 * Default test delegate of every SpaceObject; its hook does nothing after property changes.
 */
package net.sourceforge.welrolio.core.internal.space;

import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;

public class NullSpaceObjectTestDelegate implements ISpaceObjectTestDelegate {

	public void afterFirePropertyChange(PropertyChangeEvent event) {

	}
}
