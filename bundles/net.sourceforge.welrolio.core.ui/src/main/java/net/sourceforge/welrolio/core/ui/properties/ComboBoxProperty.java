/*
 * Edits a space object property by choosing from a fixed list. The combo box works with positions
 * in that list, so the stored value is turned into an index on read and the chosen index back into
 * a list item on write. Labels come from each item's toString.
 */
package net.sourceforge.welrolio.core.ui.properties;

import java.util.List;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.event.Property;

import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class ComboBoxProperty extends AbstractProperty {
	private List<? extends Object> objects;

	public ComboBoxProperty(Property property, String description, List<? extends Object> objects) {
		super(property, description);
		this.objects = objects;
	}

	@Override
	public Object getValue(ISpaceObject element) {
		// The stored value is found with equals, and a value not in the list gives -1.
		return objects.indexOf(super.getValue(element));
	}

	@Override
	public void setValue(ISpaceObject element, Object newValue) {
		// The new value must be an Integer index within the list.
		super.setValue(element, objects.get((Integer) newValue));
	}

	public IPropertyDescriptor createPropertyDescriptor() {
		String[] labels = new String[objects.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = objects.get(i).toString();
		}
		return new ComboBoxPropertyDescriptor(property, description, labels);
	}
}
