package net.sourceforge.welrolio.core.util.text;

import java.text.DateFormat;
import java.util.Date;

/**
 * Format a date.
 */
public class DateFormatter implements IFormatter<Date> {
    /**
     * Shared by format and by subclass parsing. DateFormat is not thread-safe, so concurrent use
     * needs outside synchronization.
     */
    private final DateFormat format;

    /**
     * Constructs a formatter with the given {@link DateFormat}.
     * 
     * @param format
     *            date format to be used
     */
    public DateFormatter(DateFormat format) {
        super();
        this.format = format;
    }

    /** {@inheritDoc} */
    public final String format(Date t) {
        return format.format(t);
    }

    /**
     * @return date format to be used
     */
    public final DateFormat getFormat() {
        return format;
    }

}
