/*
 * A filter for event objects that accepts an event exactly when its FINISHED property is false.
 */
package net.sourceforge.welrolio.schedule.core;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.filter.IFilter;

/**
 * Accepts the events that are not finished.
 */
public final class ActiveEventsFilter implements IFilter<ISpaceObject<Event>> {

	public boolean evaluate(ISpaceObject<Event> event) {
		return !event.get(Event.FINISHED);
	}
}
