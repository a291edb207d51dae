/*
 * Lists stored events in the core list view, typed by Event.TYPE_CLASS and ordered by date through
 * createComparator; execute adds no action of its own.
 */
package net.sourceforge.welrolio.schedule.ui;

import java.util.Comparator;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.views.SpaceListView;
import net.sourceforge.welrolio.schedule.core.Event;

public class EventListView extends SpaceListView<Event> {

	public static final String ID = "net.sourceforge.welrolio.schedule.ui.EventListView";

	public EventListView() {
		super(CoreFacade.getType(Event.TYPE_CLASS));
	}

	@Override
	protected void execute() {
		// no further actions
	}

	@Override
	protected Comparator<ISpaceObject<Event>> createComparator() {
		return new Comparator<ISpaceObject<Event>>() {
			public int compare(ISpaceObject<Event> a, ISpaceObject<Event> b) {
				// Sorts by Date in ascending order; every event compared must have a date set.
				return a.get(Event.DATE).compareTo(b.get(Event.DATE));
			}
		};
	}

}
