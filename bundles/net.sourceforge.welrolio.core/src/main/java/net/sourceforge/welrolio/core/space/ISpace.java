package net.sourceforge.welrolio.core.space;

import net.sourceforge.welrolio.core.util.key.Key;

/**
 * The central storage for data. Allows access to IType, key based data access and
 * data containers.
 * <p>
 * Allows access to:
 * <ul>
 *   <li> IType
 *   <li> key based data access
 *   <li> data containers
 * </ul>
 */
public interface ISpace {

	/**
	 * returns the stored ISpaceObject for the given key. Returns null if it is
	 * not specified
	 * 
	 * @param key
	 * @return stored ISpaceObject for given key or null.
	 */
	public ISpaceObject get(Key key);

	/**
	 * returns the ISpaceObjectContainer with the containing objects of type.
	 * 
	 * @param type
	 * @return the ISpaceObjectContainer with containing objects of type
	 * @.pre type != null
	 * @.pre isRegistered(type)
	 */
	public <T> ISpaceObjectContainer<T> getContainer(Class<T> type);

	/**
	 * returns the ISpaceObjectContainer with containing objects of type.
	 * 
	 * @param type
	 * @return the ISpaceObjectContainer with objects of type
	 * @.pre type != null
	 * @.pre isRegistered(type)
	 */
	public <T> ISpaceObjectContainer<T> getContainer(IType<T> type);

	/**
	 * returns the ISpaceObjectContainer with containing objects of the type with typeName.
	 *
	 * @param typeName
	 * @return the ISpaceObjectContainer with objects of type
	 * @.pre typeName != null
	 */
	public <T> ISpaceObjectContainer<T> getContainer(String typeName);

	/**
	 * returns the IType associated with the class clazz.
	 * @.pre clazz != null
	 * @.post result != null
	 * @param clazz
	 * @return the IType for clazz
	 */
	public <T> IType<T> getType(Class<T> clazz);
	
	/**
	 * returns the IType associated with typeName.
	 * @.pre typeName != null
	 * @.post result != null
	 * @param typeName
	 * @return the IType for typeName
	 */
	public <T> IType<T> getType(String typeName);

	/**
	 * returns true iff type is registered.
	 * 
	 * @param type
	 * @return true iff type is registered
	 * @.pre (type != null)
	 */
	public <T> boolean isRegistered(IType<T> type);

}
