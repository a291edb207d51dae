package net.sourceforge.welrolio.core.util.text;

import java.text.DateFormat;
import java.util.Date;

/**
 * Format and parse dates and times.
 */
public class DateConverter extends DateFormatter implements IConverter<Date> {

    /**
     * Constructs a formatter with the given {@link DateFormat}.
     * 
     * @param format
     *            date format to be used
     */
    public DateConverter(DateFormat format) {
        super(format);
    }

    /** {@inheritDoc} */
    public Date parse(String string)
            throws ParseException {
        try {
            // DateFormat.parse reads from the start and may ignore trailing text. Its failures are
            // rewrapped as this package's ParseException.
            return getFormat().parse(string);
        } catch (java.text.ParseException e) {
            throw new ParseException(string, e);
        }
    }

}
