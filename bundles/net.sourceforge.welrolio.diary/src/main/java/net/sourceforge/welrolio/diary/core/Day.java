/*
 * Declares the diary day type: its type name, its class and two properties. The date property is
 * built with a CurrentDateFactory and the text property with an empty string. The constructor
 * registers DateMillisecondsConverter for the date and NullConverter for the text with the base
 * class.
 */
package net.sourceforge.welrolio.diary.core;

import java.util.Date;

import net.sourceforge.welrolio.core.space.io.AbstractPropertiesConfigurator;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.factory.CurrentDateFactory;
import net.sourceforge.welrolio.core.util.text.DateMillisecondsConverter;
import net.sourceforge.welrolio.core.util.text.NullConverter;

/**
 * Day data-object of the diary: the date of the day and the text written for it.
 */
public final class Day extends AbstractPropertiesConfigurator {

	public static final String TYPE = "day";

	public static final Class<Day> TYPE_CLASS = Day.class;

	public static final Property<Date> DATE = new Property<Date>("date", Date.class, new CurrentDateFactory());

	public static final Property<String> TEXT = new Property<String>("text", String.class, "");

	public Day() {
		putConverter(DATE, new DateMillisecondsConverter());
		putConverter(TEXT, new NullConverter());
	}
}
