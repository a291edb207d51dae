package net.sourceforge.welrolio.core.ui.views;

import net.sourceforge.welrolio.core.space.ISpaceObject;

/**
 * Interface used by view parts or editor parts which show attributes of a model
 * object that can be edited in text fields.
 * 
 * @param <T>
 */
public interface IModelProvider<T extends ISpaceObject> {
	/**
	 * Provides the model object.
	 */
	public T getModel();

	/**
	 * Sets the model object.
	 */
	public void setModel(T model);
}
