/*
 * Callbacks for objects added to, removed from, or changed inside a container.
 */
package net.sourceforge.welrolio.core.util.event;

import java.util.EventListener;

public interface IContainerChangeListener<A> extends EventListener {

	public void objectAdded(A o);
	
	public void objectRemoved(A o);
	
	public void objectChanged(A o, PropertyChangeEvent evt);
	
}
