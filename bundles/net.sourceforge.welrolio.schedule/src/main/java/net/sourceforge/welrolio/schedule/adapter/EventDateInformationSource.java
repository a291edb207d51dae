/*
 * Supplies schedule entries for events by adapting space objects from the core Event container to
 * IDateInformation. The constructor subscribes once to that container and re-fires every add,
 * change and removal as the adapted entry. get() builds a fresh list that holds only the events
 * passing ActiveEventsFilter.
 */
package net.sourceforge.welrolio.schedule.adapter;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;
import net.sourceforge.welrolio.schedule.core.AbstractDateInformationSource;
import net.sourceforge.welrolio.schedule.core.ActiveEventsFilter;
import net.sourceforge.welrolio.schedule.core.Event;
import net.sourceforge.welrolio.schedule.core.IDateInformation;

public class EventDateInformationSource extends AbstractDateInformationSource {

	private ActiveEventsFilter activeEventsFilter = new ActiveEventsFilter();

	public EventDateInformationSource() {
		// Each new instance adds one listener of its own to the container that CoreFacade returns
		// for Event.
		getContainer().addListener(new IContainerChangeListener<ISpaceObject<Event>>() {

			public void objectAdded(ISpaceObject<Event> object) {
				fireAdd(object.getGenericAdapter(IDateInformation.class));
			}

			public void objectChanged(ISpaceObject<Event> object, PropertyChangeEvent event) {
				fireChange(object.getGenericAdapter(IDateInformation.class), event);
			}

			public void objectRemoved(ISpaceObject<Event> object) {
				fireRemove(object.getGenericAdapter(IDateInformation.class));
			}
		});
	}

	/**
	 * Queries the container anew on each call, so the list is a snapshot and later changes reach
	 * callers only through the fired events.
	 */
	public List<IDateInformation> get() {
		List<IDateInformation> result = new ArrayList<IDateInformation>();
		for (ISpaceObject<Event> eventSpaceObject : getContainer().get(activeEventsFilter)) {
			result.add(eventSpaceObject.getGenericAdapter(IDateInformation.class));
		}
		return result;
	}

	/**
	 * Looked up on every use instead of cached, so each caller works against whatever container
	 * CoreFacade returns for Event at that moment.
	 */
	private ISpaceObjectContainer<Event> getContainer() {
		return CoreFacade.getContainer(Event.class);
	}

}
