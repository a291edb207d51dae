package net.sourceforge.welrolio.core.util.text;

/**
 * Interface combining formatting and parsing of text.
 *
 * @param <T>
 *            The type of object which is formatted and parsed with this
 *            converter.
 */
public interface IConverter<T> extends IFormatter<T>, IParser<T> {
}
