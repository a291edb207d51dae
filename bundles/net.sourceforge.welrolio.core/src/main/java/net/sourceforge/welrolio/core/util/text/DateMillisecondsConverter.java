/*
 * Converts dates to and from decimal epoch milliseconds, so formatting then parsing restores the
 * same instant.
 */
package net.sourceforge.welrolio.core.util.text;

import java.util.Date;

/**
 * Format and parse dates and times.
 */
public class DateMillisecondsConverter implements IConverter<Date> {

    /** {@inheritDoc} */
    public String format(Date t) {
        return Long.toString(t.getTime());
    }

    /** {@inheritDoc} */
    public Date parse(String string)
            throws ParseException {
        try {
            // Text like "12ab" or out-of-range values are rethrown as ParseException.
            return new Date(Long.parseLong(string));
        } catch (NumberFormatException e) {
            throw new ParseException(string, e);
        }
    }

}
