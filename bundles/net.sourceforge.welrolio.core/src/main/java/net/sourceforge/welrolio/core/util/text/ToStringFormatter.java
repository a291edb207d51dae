package net.sourceforge.welrolio.core.util.text;

/**
 * Format objects by calling the objects {@link Object#toString()} method.
 * 
 * @param <T> type of object to be formatted.
 */
public class ToStringFormatter<T> implements IFormatter<T> {

	/** {@inheritDoc} */
	public String format(T t) {
		// A null argument throws NullPointerException, since there is no null handling here.
		return t.toString();
	}

}
