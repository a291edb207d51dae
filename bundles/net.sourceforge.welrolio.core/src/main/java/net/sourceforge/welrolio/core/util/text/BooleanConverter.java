/*
 * Converts Booleans to text via toString and back via the Boolean string constructor.
 */
package net.sourceforge.welrolio.core.util.text;

/**
 * Format and parse booleans.
 */
public class BooleanConverter implements IConverter<Boolean> {

    /** {@inheritDoc} */
    public String format(Boolean t) {
        return t.toString();
    }

    /** {@inheritDoc} */
    public Boolean parse(String string)
            throws ParseException {
        try {
            // Only "true", in any letter case, yields true; "yes" or null yields false.
            return new Boolean(string);
        } catch (NumberFormatException e) {
            throw new ParseException(string, e);
        }
    }
    
}
