package net.sourceforge.welrolio.core.util.text;

/**
 * Formatter which handle a <tt>null</tt> string and transforms it into an
 * empty string.
 */
public class NullFormatter implements IFormatter<String> {

    /** {@inheritDoc} */
    public String format(String t) {
        // Null becomes "", and every other string is returned unchanged.
        return t == null ? "" : t;
    }

}
