package net.sourceforge.welrolio.core.internal.space;

import net.sourceforge.welrolio.core.util.event.IPropertyChangeListener;

/**
 * Interface for objects supporting backend stores.
 * 
 */
public interface IBackendSupport {

	/**
	 * Only one backend listener is kept; SpaceObject calls it before ordinary listeners.
	 */
	void setBackendListener(IPropertyChangeListener l);

	IPropertyChangeListener getBackendListener();
}
