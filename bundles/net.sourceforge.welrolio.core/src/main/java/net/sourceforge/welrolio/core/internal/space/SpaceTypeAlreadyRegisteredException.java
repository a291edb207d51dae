/*
 * Unchecked exception with no state of its own: each of its four constructors passes the given
 * message, cause, both or neither straight to RuntimeException, so throwers need not declare it.
 */
package net.sourceforge.welrolio.core.internal.space;

public class SpaceTypeAlreadyRegisteredException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SpaceTypeAlreadyRegisteredException() {
		super();
	}

	public SpaceTypeAlreadyRegisteredException(String message, Throwable cause) {
		super(message, cause);
	}

	public SpaceTypeAlreadyRegisteredException(String message) {
		super(message);
	}

	public SpaceTypeAlreadyRegisteredException(Throwable cause) {
		super(cause);
	}

}
