package net.sourceforge.welrolio.core.internal.space;

import java.util.List;

import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;

/**
 * A data store has the ability to restore objects and synchronize changes.
 * 
 */
public interface IDataStore<T> extends IContainerChangeListener<T> {

	/**
	 * Gets the bulk of all objects stored in this store.
	 * 
	 * @return bulk of data objects
	 */
	List<T> restore();

}
