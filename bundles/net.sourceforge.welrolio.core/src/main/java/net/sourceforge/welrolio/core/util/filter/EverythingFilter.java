/*
 * Filter whose evaluate returns false for every object, so it keeps none.
 */
package net.sourceforge.welrolio.core.util.filter;

public class EverythingFilter<T> implements IFilter<T> {

	public boolean evaluate(T o) {
		return false;
	}
}
