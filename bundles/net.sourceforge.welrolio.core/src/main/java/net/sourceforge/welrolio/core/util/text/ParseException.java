package net.sourceforge.welrolio.core.util.text;

/**
 * Exception thrown during parsing operations.
 * The message returned includes the text which could not be parsed, so it can be displayed to the user.
 */
public class ParseException extends Exception {
    
    private static final long serialVersionUID = 3906372610315793977L;
    private String parsedText;
    
    /**
     * Constructs a parse exception with the text which could not be parsed
     * and the throwable which caused the failure.
     * 
     * @param parsedText
     *            text which was to be parsed
     * @param throwable
     *            throwable which is encapsulated inside the new exception
     */
    public ParseException(final String parsedText, final Throwable throwable) {
        // Only the cause is passed to super. Because getMessage is overridden, the cause's own
        // message never appears in it.
        super(throwable);
        this.parsedText = parsedText;
    }

    /**
     * {@inheritDoc}
     * Message is constructed using the text which could not be parsed.
     */
    @Override
    public String getMessage() {
        // For example, parsedText abc gives: failed to parse "abc". A null text prints as null.
        return "failed to parse \"" + parsedText + "\"";
    }

    /**
     * @return text which could not be parsed
     */
    public String getParsedText() {
        return parsedText;
    }
    
}
