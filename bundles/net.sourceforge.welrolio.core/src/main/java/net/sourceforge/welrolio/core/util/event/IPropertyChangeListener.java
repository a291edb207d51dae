package net.sourceforge.welrolio.core.util.event;

/**
 * Notified by PropertyChangeSupport.firePropertyChange once for each fired event.
 */
public interface IPropertyChangeListener {

	/**
	 * Callback method for property change events.
	 * 
	 * @param evt
	 *            the event which indicates that a given property has been
	 *            changed
	 */
	public void propertyChange(PropertyChangeEvent evt);

}
