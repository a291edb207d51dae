/*
 * Converts Integers to and from decimal text, wrapping any parsing failure in ParseException.
 */
package net.sourceforge.welrolio.core.util.text;

/**
 * Format and parse integers.
 */
public class IntegerConverter implements IConverter<Integer> {

    /** {@inheritDoc} */
    public String format(Integer t) {
        return t.toString();
    }

    /** {@inheritDoc} */
    public Integer parse(String string)
            throws ParseException {
        try {
            // Values beyond int range, decimals like "1.0" or padded text like " 5" fail.
            return new Integer(string);
        } catch (NumberFormatException e) {
            throw new ParseException(string, e);
        }
    }
    
}
