/*
 * Defines the person space-object type: name, data text and birthday are typed properties with
 * defaults, and the constructor registers a converter for each of them.
 */
package net.sourceforge.welrolio.person.core;

import java.util.Date;

import net.sourceforge.welrolio.core.space.io.AbstractPropertiesConfigurator;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.text.DateMillisecondsConverter;
import net.sourceforge.welrolio.core.util.text.NullConverter;

/**
 * Person data-object. A Person contains attributes for name, data-text and birthday.
 */
public final class Person extends AbstractPropertiesConfigurator {
	public static final String TYPE = "person";
	public static final Property<String> NAME = new Property<String>("name",String.class,"neue Person");
	public static final Property<String> DATA = new Property<String>("data",String.class,"");
	/**
	 * The cast gives the null default the static type Date, so the birthday starts unset.
	 */
	public static final Property<Date> BIRTHDAY = new Property<Date>("birthday",Date.class,(Date) null);
	
	public static final Class<Person> TYPE_CLASS = Person.class;
	
	public Person() {
		putConverter(NAME, new NullConverter());
		putConverter(DATA, new NullConverter());
		// Only the birthday gets a millisecond-based date converter; both text properties share
		// the NullConverter kind.
		putConverter(BIRTHDAY, new DateMillisecondsConverter());
	}
}
