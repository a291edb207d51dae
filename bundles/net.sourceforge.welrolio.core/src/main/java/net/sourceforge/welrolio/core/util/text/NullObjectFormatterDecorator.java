package net.sourceforge.welrolio.core.util.text;

import net.sourceforge.welrolio.core.util.INullObject;

/**
 * Formatter decorator which handles an instance of {@link INullObject}
 * (design pattern "NullObject").
 * 
 * The null string is defined at creation and used for formatting
 * instances of {@link INullObject}. For other objects the delegate formatter
 * is used.
 * 
 * @param <T> type of objects which are formatted by this formatter.
 */
public class NullObjectFormatterDecorator<T> implements IFormatter<T> {
    private final IFormatter<T> delegate;
    private final String nullString;

    /**
     * @param delegate
     *            delegate formatter for normal formatting, to which all
     *            objects other than {@link INullObject} elements are
     *            forwarded to.
     * @param nullString
     *            string to be returned for instances of the
     *            {@link INullObject} interface.
     */
    public NullObjectFormatterDecorator(final IFormatter<T> delegate,
            final String nullString) {
        this.delegate = delegate;
        this.nullString = nullString;
    }

    /** {@inheritDoc} */
    public String format(T t) {
        // The INullObject check runs first, so null objects never reach the delegate. A plain Java
        // null is not an INullObject and goes to the delegate.
        if (t instanceof INullObject) {
            return nullString;
        } else {
            return delegate.format(t);
        }
    }

}
