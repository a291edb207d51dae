/*
 * Presents a stored event as an IDateInformation entry with an icon. The description and date are
 * read from the wrapped space object on each call. The time unit, type label and image are fixed,
 * so every event is shown with minute precision under the label "event".
 */
package net.sourceforge.welrolio.schedule.adapter;

import java.util.Date;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.adapter.AbstractSpaceObjectAdapter;
import net.sourceforge.welrolio.core.ui.views.IImageDescriptorSupport;
import net.sourceforge.welrolio.core.util.date.TimeUnit;
import net.sourceforge.welrolio.schedule.core.Event;
import net.sourceforge.welrolio.schedule.core.IDateInformation;
import net.sourceforge.welrolio.schedule.ui.ScheduleUIPlugin;

import org.eclipse.jface.resource.ImageDescriptor;

public final class EventDateInformationAdapter extends AbstractSpaceObjectAdapter<Event> implements IDateInformation, IImageDescriptorSupport {

	public EventDateInformationAdapter(ISpaceObject<Event> event) {
		super(event);
	}

	/**
	 * MINUTE makes the schedule table pick its short date-and-time formatter instead of the
	 * date-only one.
	 */
	public TimeUnit getTimeUnit() {
		return TimeUnit.MINUTE;
	}

	public String getTypeInformation() {
		return "event";
	}

	public String getDescription() {
		return getSpaceObject().get(Event.DESCRIPTION);
	}

	public Date getDate() {
		return getSpaceObject().get(Event.DATE);
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return ScheduleUIPlugin.getImageDescriptor("event.gif");
	}

}
