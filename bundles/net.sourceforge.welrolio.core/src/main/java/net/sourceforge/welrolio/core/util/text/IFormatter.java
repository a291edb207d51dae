package net.sourceforge.welrolio.core.util.text;

/**
 * Interface for the formatting of objects.
 * 
 * @param <T>
 *            The type of object which is formatted with this formatter.
 */
public interface IFormatter<T> {
	/**
	 * Convert the object into a string.
	 * 
	 * @param t
	 *            The object which should be converted into a string.
	 * @return The formatted string.
	 */
	String format( T t );
}
