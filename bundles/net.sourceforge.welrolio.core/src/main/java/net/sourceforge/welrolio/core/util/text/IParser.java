package net.sourceforge.welrolio.core.util.text;

/**
 * Interface for the parsing of objects.
 * 
 * @param <T>
 *            The type of object which is parsed with this parser.
 */
public interface IParser<T> {
	/**
	 * Convert a string into an object.
	 * 
	 * @param s
	 *            The string which should be converted into an object.
	 * @return The parsed object.
	 * @throws ParseException
	 *             Cannot parse the string.
	 */
	T parse( String s ) throws ParseException;
}
