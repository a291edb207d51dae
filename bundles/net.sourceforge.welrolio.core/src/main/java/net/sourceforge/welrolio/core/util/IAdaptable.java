/*
 * Returns an object of the adapter class requested by the caller.
 */
package net.sourceforge.welrolio.core.util;

public interface IAdaptable {

	public <T> T getGenericAdapter(Class<T> adapterClass);
	
}
