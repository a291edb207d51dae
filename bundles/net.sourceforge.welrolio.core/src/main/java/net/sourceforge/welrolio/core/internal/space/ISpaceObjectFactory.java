package net.sourceforge.welrolio.core.internal.space;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.IType;

/**
 * Creates space objects of one type, either with a newly generated key or with a key built from a
 * given id.
 */
public interface ISpaceObjectFactory<T> {

	/**
	 * Creates a new ISpaceObject. The key of the object will also be newly
	 * created.
	 * 
	 * @return a newly created ISpaceObject
	 */
	public ISpaceObject<T> create();

	/**
	 * Gets an ISpaceObject for the passed id.
	 * 
	 * @param id
	 *            id that uniquely identifies the object
	 * @return an ISpaceObject
	 */
	public ISpaceObject<T> create(long id);

	public IType<T> getType();

}
