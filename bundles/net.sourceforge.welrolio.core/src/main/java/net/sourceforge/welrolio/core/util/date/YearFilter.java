/*
 * Accepts dates whose calendar year, read in the default time zone, equals a fixed year. Filters
 * with the same year compare equal and hash alike.
 */
package net.sourceforge.welrolio.core.util.date;

import java.util.Calendar;
import java.util.Date;

import net.sourceforge.welrolio.core.util.filter.IFilter;

public class YearFilter implements IFilter<Date> {
	private int year;
	private Calendar calendar;

	public YearFilter(int year) {
		this.calendar = Calendar.getInstance();
		this.year = year;
	}

	@Override
	public boolean evaluate(Date date) {
		// The single Calendar is shared by all calls, so setting and reading it happen under one
		// lock to keep concurrent evaluations from mixing dates.
		synchronized (this.calendar) {
			this.calendar.setTime(date);
			return this.calendar.get(Calendar.YEAR) == this.year;
		}
	}

	public int getYear() {
		return this.year;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !YearFilter.class.equals(obj.getClass()))
			return false;

		YearFilter other = (YearFilter) obj;

		if (other.year == this.year)
			return true;

		return false;
	}

	@Override
	public int hashCode() {
		// Equal years give equal hashes, e.g. 2000 hashes to 20000.
		return year * 10;
	}
	
	@Override
	public String toString() {
		return "YEAR = " + this.year;
	}

}
