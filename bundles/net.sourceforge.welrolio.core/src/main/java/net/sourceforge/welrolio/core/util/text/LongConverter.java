/*
 * Converts Longs to and from decimal text, wrapping any parsing failure in ParseException.
 */
package net.sourceforge.welrolio.core.util.text;

/**
 * Format and parse longs.
 */
public class LongConverter implements IConverter<Long> {

    /** {@inheritDoc} */
    public String format(Long t) {
        return t.toString();
    }

    /** {@inheritDoc} */
    public Long parse(String string)
            throws ParseException {
        try {
            // Null, "" or values beyond long range fail here and are rethrown below.
            return new Long(string);
        } catch (NumberFormatException e) {
            throw new ParseException(string, e);
        }
    }

}
