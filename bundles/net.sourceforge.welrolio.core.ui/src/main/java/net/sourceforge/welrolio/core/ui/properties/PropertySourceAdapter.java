package net.sourceforge.welrolio.core.ui.properties;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.event.Property;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * An {@link IPropertySource} which serves the {@link IProperty} objects
 * put into it for a given source object.
 */
public class PropertySourceAdapter<T> implements IPropertySource {
	
	/**
	 * The object whose values every registered property reads and writes.
	 */
	private ISpaceObject<T> source;
	/**
	 * Properties are keyed by their space object property. Putting a second one for the same
	 * property replaces the first.
	 */
	private Map<Property, IProperty> properties = new HashMap<Property, IProperty>();
	
	public PropertySourceAdapter(ISpaceObject<T> source) {
		this.source = source;
	}
	
	public void putProperty(IProperty property) {
		properties.put(property.getProperty(), property);
	}

	public Object getEditableValue() {
		return source;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		// HashMap order is unspecified, so the descriptor order is not fixed.
		IPropertyDescriptor[] descriptors = new IPropertyDescriptor[properties.size()];
		int i = 0;
		for (IProperty property : properties.values()) {
			descriptors[i++] = property.createPropertyDescriptor();
		}
		return descriptors;
	}

	public Object getPropertyValue(Object id) {
		// The id must be a property that was put earlier. Otherwise get returns null and the call
		// fails.
		return properties.get(id).getValue(source);
	}

	/**
	 * No value is ever reported as set, and a reset changes nothing.
	 */
	public boolean isPropertySet(Object id) {
		return false;
	}

	public void resetPropertyValue(Object id) {
	}

	public void setPropertyValue(Object id, Object value) {
		properties.get(id).setValue(source, value);		
	}

}
