/*
 * Defines the event data object as a set of typed properties with defaults. The constructor
 * registers a text converter for each of the four properties.
 */
package net.sourceforge.welrolio.schedule.core;

import java.util.Date;

import net.sourceforge.welrolio.core.space.io.AbstractPropertiesConfigurator;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.factory.CurrentDateFactory;
import net.sourceforge.welrolio.core.util.text.BooleanConverter;
import net.sourceforge.welrolio.core.util.text.DateMillisecondsConverter;
import net.sourceforge.welrolio.core.util.text.NullConverter;

/**
 * Event data-object: a description, a date with its time, a note and whether it is finished.
 */
public final class Event extends AbstractPropertiesConfigurator {

	public static final String TYPE = "event";

	public static final Class<Event> TYPE_CLASS = Event.class;

	public static final Property<String> DESCRIPTION = new Property<String>("description", String.class, "new event");

	/**
	 * A new event is dated now.
	 */
	public static final Property<Date> DATE = new Property<Date>("date", Date.class, new CurrentDateFactory());

	public static final Property<String> NOTE = new Property<String>("note", String.class, "");

	/**
	 * Events start unfinished, so ActiveEventsFilter accepts every new event.
	 */
	public static final Property<Boolean> FINISHED = new Property<Boolean>("finished", Boolean.class, Boolean.FALSE);

	/**
	 * Each property gets its converter here. A property added to the class gets none from this
	 * constructor unless a putConverter line is added for it.
	 */
	public Event() {
		putConverter(DESCRIPTION, new NullConverter());
		putConverter(DATE, new DateMillisecondsConverter());
		putConverter(NOTE, new NullConverter());
		putConverter(FINISHED, new BooleanConverter());
	}
}
