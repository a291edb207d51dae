/*
 * Renders an event as one line of text: its date in the short date-and-time format, a space, then
 * its description. Each part is read from the space object by a PropertyFormatter bound to the
 * matching Event property.
 */
package net.sourceforge.welrolio.schedule.ui;

import java.text.DateFormat;
import java.util.Date;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.text.PropertyFormatter;
import net.sourceforge.welrolio.core.util.text.DateFormatter;
import net.sourceforge.welrolio.core.util.text.IFormatter;
import net.sourceforge.welrolio.core.util.text.NullFormatter;
import net.sourceforge.welrolio.schedule.core.Event;

public class EventFormatter implements IFormatter<ISpaceObject<Event>> {

	/**
	 * Created once per formatter instance and reused on every call.
	 */
	private final PropertyFormatter<Date, Event> dateFormatter = new PropertyFormatter<Date, Event>(new DateFormatter(DateFormat.getDateTimeInstance(DateFormat.SHORT,
			DateFormat.SHORT)), Event.DATE);
	private final PropertyFormatter<String, Event> descriptionFormatter = new PropertyFormatter<String, Event>(new NullFormatter(), Event.DESCRIPTION);

	public String format(ISpaceObject<Event> spaceObject) {
		return dateFormatter.format(spaceObject) + " " + descriptionFormatter.format(spaceObject);
	}

}
