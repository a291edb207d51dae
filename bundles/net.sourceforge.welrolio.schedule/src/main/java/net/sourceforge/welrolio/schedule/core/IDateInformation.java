package net.sourceforge.welrolio.schedule.core;

import java.util.Date;

import net.sourceforge.welrolio.core.util.date.TimeUnit;

/**
 * Something that happens at a date, as the schedule shows it.
 */
public interface IDateInformation {

	/**
	 * How exact the date is: a day or a minute.
	 */
	TimeUnit getTimeUnit();

	/**
	 * The kind of the information, e.g. "event".
	 */
	String getTypeInformation();

	String getDescription();

	Date getDate();
}
