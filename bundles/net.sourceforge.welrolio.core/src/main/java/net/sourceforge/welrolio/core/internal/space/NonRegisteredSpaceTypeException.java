/*
 * Unchecked exception that Space throws when asked for a type, class or type name that was never
 * registered with it.
 */
package net.sourceforge.welrolio.core.internal.space;

public class NonRegisteredSpaceTypeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NonRegisteredSpaceTypeException() {
		super();
	}

	public NonRegisteredSpaceTypeException(String message, Throwable cause) {
		super(message, cause);
	}

	public NonRegisteredSpaceTypeException(String message) {
		super(message);
	}

	public NonRegisteredSpaceTypeException(Throwable cause) {
		super(cause);
	}

}
