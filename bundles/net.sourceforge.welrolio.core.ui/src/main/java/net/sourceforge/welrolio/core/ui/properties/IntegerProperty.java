/*
 * Edits an integer property through a text field: the stored value is shown with toString, and
 * edited text is turned back into an Integer.
 */
package net.sourceforge.welrolio.core.ui.properties;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.event.Property;

public class IntegerProperty extends TextProperty {
	public IntegerProperty(Property property, String description) {
		super(property, description);
	}

	@Override
	public Object getValue(ISpaceObject element) {
		// The property must already hold a value, because toString is called on it directly.
		return super.getValue(element).toString();
	}

	@Override
	public void setValue(ISpaceObject element, Object newValue) {
		try {
			super.setValue(element, new Integer((String) newValue));
		} catch (NumberFormatException e) {
			// Text that is not a decimal integer leaves the stored value unchanged.
			e.printStackTrace();
		}
	}
}
