package net.sourceforge.welrolio.person.core;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;

/**
 * Util-functions for person-objects; for getting all person-objects of a space e.g.
 */
public final class PersonUtil {
	private PersonUtil() {}
	
	/**
	 * @return the person-container of the current space
	 */
	public static ISpaceObjectContainer<Person> getContainer() {
		// The space is fetched on every call, so the container always belongs to whichever space
		// CoreFacade currently returns.
		return CoreFacade.getSpace().getContainer(Person.class);
	}
}
