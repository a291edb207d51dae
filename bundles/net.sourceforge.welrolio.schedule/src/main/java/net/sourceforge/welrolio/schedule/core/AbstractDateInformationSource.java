/*
 * Holds the listeners of a date information source and lets subclasses tell each of them about an
 * added, changed or removed information, in the order the listeners were added.
 */
package net.sourceforge.welrolio.schedule.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;

/**
 * Keeps the listeners of a source; subclasses fire to them.
 */
public abstract class AbstractDateInformationSource implements IDateInformationSource {

	/**
	 * A copy-on-write list: each fire loop walks a snapshot, so a listener may add or remove
	 * listeners during a notification without breaking the loop. Duplicates are kept, so a
	 * listener added twice is told twice.
	 */
	private final List<IContainerChangeListener<IDateInformation>> listeners = new CopyOnWriteArrayList<IContainerChangeListener<IDateInformation>>();

	public void addListener(IContainerChangeListener<IDateInformation> listener) {
		listeners.add(listener);
	}

	public void removeListener(IContainerChangeListener<IDateInformation> listener) {
		listeners.remove(listener);
	}

	protected void fireAdd(IDateInformation information) {
		for (IContainerChangeListener<IDateInformation> listener : listeners) {
			listener.objectAdded(information);
		}
	}

	protected void fireChange(IDateInformation information, PropertyChangeEvent event) {
		for (IContainerChangeListener<IDateInformation> listener : listeners) {
			listener.objectChanged(information, event);
		}
	}

	protected void fireRemove(IDateInformation information) {
		for (IContainerChangeListener<IDateInformation> listener : listeners) {
			listener.objectRemoved(information);
		}
	}
}
