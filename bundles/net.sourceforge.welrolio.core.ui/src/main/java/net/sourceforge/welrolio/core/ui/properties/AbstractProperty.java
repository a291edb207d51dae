package net.sourceforge.welrolio.core.ui.properties;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.event.Property;

/**
 * Base for properties that read and write one property value of a space object. The property is
 * both the value key and the descriptor id.
 */
public abstract class AbstractProperty implements IProperty {
	protected Property property;
	protected String description;

	public AbstractProperty(Property property, String description) {
		super();
		this.property = property;
		this.description = description;
	}

	/**
	 * Every element is editable unless a subclass overrides this.
	 */
	public boolean canModify(ISpaceObject element) {
		return true;
	}

	public String getDescription() {
		return description;
	}

	public Property getProperty() {
		return property;
	}

	public Object getValue(ISpaceObject element) {
		return element.get(property);
	}

	public void setValue(ISpaceObject element, Object newValue) {
		element.set(property, newValue);
	}
}
