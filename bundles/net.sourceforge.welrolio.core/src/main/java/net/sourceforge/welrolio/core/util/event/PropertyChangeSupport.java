package net.sourceforge.welrolio.core.util.event;

import java.util.ArrayList;
import java.util.List;

public final class PropertyChangeSupport implements IPropertyChangeSupport {
	protected List<IPropertyChangeListener> listeners;

	public PropertyChangeSupport() {
		this.listeners = new ArrayList<IPropertyChangeListener>();
	}

	public final void addPropertyChangeListener(IPropertyChangeListener listener) {
		this.listeners.add(listener);
	}

	public final void removePropertyChangeListener(IPropertyChangeListener listener) {
		// Removes only the first matching registration.
		this.listeners.remove(listener);
	}

	public final void firePropertyChange(PropertyChangeEvent event) {
		// Listeners are called in the order they were added, and a listener added twice is called
		// twice. A copy is walked, so a listener may add or remove listeners while it is called.
		for (IPropertyChangeListener listener : new ArrayList<IPropertyChangeListener>(this.listeners))
			listener.propertyChange(event);
	}
	
	public final List<IPropertyChangeListener> getListeners() {
		// Returns the internal list, so changing it changes which listeners are notified.
		return this.listeners;
	}

}
