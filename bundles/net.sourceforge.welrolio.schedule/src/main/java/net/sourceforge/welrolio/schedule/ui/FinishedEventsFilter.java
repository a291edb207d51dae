/*
 * Accepts only space objects whose FINISHED property is true, letting completed events through and
 * rejecting open ones.
 */
package net.sourceforge.welrolio.schedule.ui;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.schedule.core.Event;

public final class FinishedEventsFilter implements IFilter<ISpaceObject<Event>> {

	public boolean evaluate(ISpaceObject<Event> spaceObject) {
		return spaceObject.get(Event.FINISHED);
	}

}
