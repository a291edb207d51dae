package net.sourceforge.welrolio.core.space;

import java.util.Set;

import net.sourceforge.welrolio.core.util.IAdaptable;
import net.sourceforge.welrolio.core.util.event.IPropertyChangeSupport;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.key.Key;

/**
 * Basic interface of all Space Objects.
 * <p>
 * Allows:
 * <ul>
 * <li> IType
 * <li> adapters
 * <li> getting and setting of Property values
 * <li> listening to changes of Property values
 * </ul>
 * <p>
 * Disposes of the type specific funcitonality of the Space Object. All space objects
 * must implement {@link IPropertyChangeSupport}, {@link IAdaptable} and can have type 
 * specific {@link Property Properties}.
 * 
 *
 * @param <T>
 * @see IPropertyChangeSupport
 * @see IAdaptable
 */
public interface ISpaceObject<T> extends IPropertyChangeSupport, IAdaptable, org.eclipse.core.runtime.IAdaptable {

	/**
	 * returns the value of the given property.
	 * @.pre property != null;
	 * @.pre getProperties().contains(property)
	 * @param <S>
	 * @param property
	 * @return the value of property or null if not specified.
	 * @throws ClassCastException
	 *             if the cast is illegal
	 */
	public <S> S get(Property<S> property);

	/**
	 * returns the Key for the Space Object.
	 * @.post result != null
	 * @return Key for the Space Object
	 */
	public Key getKey();

	/**
	 * returns a set of Properties of the SpaceObject. This set depends upon
	 * the type of the SpaceObject.
	 * @.post result != null
	 * @.post result.size() > 0
	 * @return a set of Properties
	 */
	public Set<Property> getProperties();

	/**
	 * returns the type of the Space Object.
	 * @.post result != null
	 * @return the IType of SpaceObject
	 */
	public IType<T> getType();

	/**
	 * sets the property of the Space Object to value.
	 * <p>
	 * notifies registered PropertyChangeListener before and after the change of
	 * the property value.
	 * 
	 * @param <S>
	 * @param property
	 * @param value
	 * @.pre property != null;
	 * @.pre value.getClass().isAssignableFrom(property.getTypeClass())
	 * @.post after registered PropertyChangeListener have been notified get(property).equals(value);
	 */
	public <S> void set(Property<S> property, S value);
	
}
