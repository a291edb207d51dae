package net.sourceforge.welrolio.core.internal.space.io;

import java.util.EventListener;

/**
 * Listener for IDOMContainer, signals changes to the DOM fragments.
 * <p>
 * 
 */
public interface IDOMContainerListener extends EventListener {
	/**
	 * Called after every add or remove, without saying what changed.
	 */
	public void domChanged();
}
