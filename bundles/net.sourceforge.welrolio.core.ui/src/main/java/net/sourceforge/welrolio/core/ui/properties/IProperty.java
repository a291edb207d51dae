package net.sourceforge.welrolio.core.ui.properties;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.event.Property;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * One editable attribute of a space object, as shown in a property sheet.
 */
public interface IProperty {
	/**
	 * Utility method to determine if the property value can be modified.
	 * 
	 * @param element
	 */
	public boolean canModify(ISpaceObject element);

	/**
	 * Description passed to the property descriptor along with the name.
	 */
	public String getDescription();

	/**
	 * Get the property of the space object.
	 */
	public Property getProperty();

	/**
	 * Get the value for the property. The format of the value returned depends
	 * on the returned property descriptor.
	 * 
	 * @param element
	 */
	public Object getValue(ISpaceObject element);

	/**
	 * Set a new value for the property. The format of the value string depends
	 * on the returned property descriptor. If, for example, the cell editor is
	 * of type {@link TextCellEditor}, the newValue parameter should be of type
	 * <code>String</code>.
	 * 
	 * @param element
	 * @param newValue Object of type depending on the descriptor.
	 */
	public void setValue(ISpaceObject element, Object newValue);

	/**
	 * Utility to reflect the property (e.g. name, description, number format)
	 * to the {@link IPropertySource} interface.
	 */
	public IPropertyDescriptor createPropertyDescriptor();
}
