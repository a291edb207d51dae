package net.sourceforge.welrolio.core.util.text;

/**
 * Formatter decorator which converts <tt>0</tt> into empty strings, rather than <code>"0"</code>.
 * Numbers other than <tt>0</tt> are formatted using a delegate formatter.
 *
 */
public class IgnoreNullIntegerFormatterDecorator implements IFormatter<Integer> {
    private final IFormatter<Integer> delegate;

    /**
     * @param delegate
     *            delegate formatter for integer formatting, to which all
     *            non-zero values are forwarded to.
     */
    public IgnoreNullIntegerFormatterDecorator(
            final IFormatter<Integer> delegate) {
        this.delegate = delegate;
    }

    /**
     * {@inheritDoc}
     */
    public String format(final Integer amount) {
        String amountString;
        // Only zero becomes the empty string; for example, 0 gives "" and 5 gives the delegate's
        // output. A null amount throws NullPointerException here.
        if (amount.intValue() == 0) {
            amountString = "";
        } else {
            amountString = delegate.format(amount);
        }
        return amountString;
    }
    
    /**
     * @return delegate
     */
    public IFormatter<Integer> getDelegate() {
        return delegate;
    }

}
