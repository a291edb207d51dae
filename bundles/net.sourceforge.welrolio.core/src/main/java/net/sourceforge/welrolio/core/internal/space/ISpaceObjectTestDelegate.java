package net.sourceforge.welrolio.core.internal.space;

import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;

/**
 * Hint: this delegate is *not* inside production code but will also be loaded
 * initially on production.
 * 
 * 
 */
public interface ISpaceObjectTestDelegate {

	/**
	 * Called after the backend and all ordinary listeners have been notified.
	 */
	void afterFirePropertyChange(PropertyChangeEvent event);

}
