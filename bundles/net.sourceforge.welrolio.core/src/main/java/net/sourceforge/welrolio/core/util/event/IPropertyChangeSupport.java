/*
 * Registry of property change listeners that callers can add to, remove from and list.
 */
package net.sourceforge.welrolio.core.util.event;

import java.util.List;

public interface IPropertyChangeSupport {

	public void addPropertyChangeListener(IPropertyChangeListener listener);
	
	public void removePropertyChangeListener(IPropertyChangeListener listener);
	
	public List<IPropertyChangeListener> getListeners();
	
}
