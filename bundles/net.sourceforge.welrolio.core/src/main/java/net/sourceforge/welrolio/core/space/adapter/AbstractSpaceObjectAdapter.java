/*
 * Base for adapters that hold one space object, set once in the constructor and returned unchanged
 * by the final getter.
 */
package net.sourceforge.welrolio.core.space.adapter;

import net.sourceforge.welrolio.core.space.ISpaceObject;

public abstract class AbstractSpaceObjectAdapter<T> implements ISpaceObjectAdapter<T> {
	protected final ISpaceObject<T> adaptedObject;

	/**
	 * No null check is made here, so a null argument is stored and returned as is.
	 */
	public AbstractSpaceObjectAdapter(ISpaceObject<T> adaptedObject) {
		this.adaptedObject = adaptedObject;
	}
	
	@Override
	public final ISpaceObject<T> getSpaceObject() {
		return adaptedObject;
	}
	
	
	
}
