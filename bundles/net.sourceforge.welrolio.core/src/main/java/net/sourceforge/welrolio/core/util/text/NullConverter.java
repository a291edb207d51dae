package net.sourceforge.welrolio.core.util.text;

/**
 * Format/parse a string. Handle <tt>null</tt> values.
 */
public class NullConverter extends NullFormatter implements IConverter<String> {

    /** {@inheritDoc} */
    public String parse(String s) {
        // Parsing equals formatting: null becomes "" and other text passes through.
        return format(s);
    }

}
