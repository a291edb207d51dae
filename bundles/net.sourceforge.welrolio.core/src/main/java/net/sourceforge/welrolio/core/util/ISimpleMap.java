/*
 * A map reduced to a single lookup from key to value.
 */
package net.sourceforge.welrolio.core.util;

public interface ISimpleMap<S, T> {

	public T get(S key);
	
}
