package net.sourceforge.welrolio.core.util.plugin.extension;

/**
 * Thrown by an {@link IConfigurationElementAnalyzer} when a configuration
 * element is not valid; the extension loader logs it and skips the element.
 */
public class InvalidConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String message) {
		super(message);
	}

	public InvalidConfigurationException(Throwable cause) {
		super(cause);
	}
}
