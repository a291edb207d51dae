package net.sourceforge.welrolio.core.ui.properties;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Plain text editing. The descriptor id is the property name, which PropertySourceAdapter uses for
 * lookup.
 */
public class TextProperty extends AbstractProperty {
	public IPropertyDescriptor createPropertyDescriptor() {
		return new TextPropertyDescriptor(name, description);
	}

	public TextProperty(String name, String description) {
		super(name, description);
	}
}
