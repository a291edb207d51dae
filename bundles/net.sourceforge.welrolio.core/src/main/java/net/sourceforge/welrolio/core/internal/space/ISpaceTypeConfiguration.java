package net.sourceforge.welrolio.core.internal.space;

import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.space.IType;

/**
 * Configures the {@link IType} and the behavior of the {@link ISpaceObject}s
 * of a type T.
 * 
 * @param <T>
 *            Type of the backing object.
 * 
 */
public interface ISpaceTypeConfiguration<T> {

	/**
	 * Creates an {@link ISpaceObjectContainer} containing all the
	 * {@link ISpaceObject}s of this type.
	 * 
	 * @return {@link ISpaceObjectContainer} containing all the
	 *         {@link ISpaceObject}s of this type.
	 */
	public ISpaceObjectContainer<T> createContainer();

	/**
	 * Returns the type object representing this type.
	 * 
	 * @return the type object representing this type.
	 */
	public IType<T> getType();
}
