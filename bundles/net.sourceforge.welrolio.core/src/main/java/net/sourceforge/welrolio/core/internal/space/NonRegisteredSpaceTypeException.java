package net.sourceforge.welrolio.core.internal.space;

/**
 * Unchecked; Space throws it for an unregistered type object, class or type name.
 */
public class NonRegisteredSpaceTypeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NonRegisteredSpaceTypeException() {
		super();
	}

	public NonRegisteredSpaceTypeException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

	public NonRegisteredSpaceTypeException(String arg0) {
		super(arg0);
	}

	public NonRegisteredSpaceTypeException(Throwable arg0) {
		super(arg0);
	}

}
