package net.sourceforge.welrolio.core.util.text;

/**
 * Format and parse enum elements.
 *
 * @param <S>
 *            type of enum constants
 */
public class EnumConverter<S extends Enum<S>> implements IConverter<S> {

    private final Class<S> enumClass;
    
    /**
     * @param enumClass
     *            class of the enum type, e.g. MyEnum.class
     */
    public EnumConverter(final Class<S> enumClass) {
        this.enumClass = enumClass;
    }
    
    /** {@inheritDoc} */
    public String format(S t) {
        return t.toString();
    }

    /** {@inheritDoc} */
    public S parse(String string)
            throws ParseException {
        // Matching is exact and case-sensitive against constant names. An unknown name throws
        // ParseException.
        try {
            return Enum.valueOf(enumClass, string);
        } catch (IllegalArgumentException e) {
            throw new ParseException(string, e);
        }
    }

}
