package net.sourceforge.welrolio.core.ui.properties;

import net.sourceforge.welrolio.core.util.event.Property;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Plain text editing. The descriptor id is the property, which PropertySourceAdapter uses for
 * lookup.
 */
public class TextProperty extends AbstractProperty {
	public IPropertyDescriptor createPropertyDescriptor() {
		return new TextPropertyDescriptor(property, description);
	}

	public TextProperty(Property property, String description) {
		super(property, description);
	}
}
