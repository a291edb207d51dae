/*
 * Shows a date property as text through the given DateFormat and parses edited text back into a
 * date before storing it.
 */
package net.sourceforge.welrolio.core.ui.properties;

import java.text.DateFormat;
import java.text.ParseException;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.event.Property;

public class DateProperty extends TextProperty {
	private DateFormat formatter;

	public DateProperty(Property property, String description, DateFormat formatter) {
		super(property, description);
		this.formatter = formatter;
	}

	@Override
	public Object getValue(ISpaceObject element) {
		Object value = super.getValue(element);
		// A date that is not set shows as an empty text.
		return value == null ? "" : formatter.format(value);
	}

	@Override
	public void setValue(ISpaceObject element, Object newValue) {
		try {
			// Text that the formatter cannot parse is caught below, and the stored value stays
			// unchanged.
			super.setValue(element, formatter.parse((String) newValue));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
