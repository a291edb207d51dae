/*
 * Static argument checks; a null argument fails with an IllegalArgumentException such as "key must
 * not be null".
 */
package net.sourceforge.welrolio.core.util;

public final class Checkers {

	private Checkers() {}
	
	public static void checkIfNotNull(Object checkedObject, String name) {
		if (checkedObject == null)
			throw new IllegalArgumentException(name
					+ " must not be null");
	}

	
}
