package net.sourceforge.welrolio.core.ui.properties;

import net.sourceforge.welrolio.core.space.ISpaceObject;

/**
 * Base for properties that read and write one named value of a space object. The name is both the
 * value key and the descriptor id.
 */
public abstract class AbstractProperty implements IProperty {
	protected String name;
	protected String description;

	public AbstractProperty(String name, String description) {
		super();
		this.name = name;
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

	public String getName() {
		return name;
	}

	public Object getValue(ISpaceObject element) {
		return element.getValue(name);
	}

	public void setValue(ISpaceObject element, Object newValue) {
		element.setValue(name, newValue);
	}
}
