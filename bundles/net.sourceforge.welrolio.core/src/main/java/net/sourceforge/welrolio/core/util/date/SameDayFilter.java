/*
 * Accepts dates that fall on the same calendar day as the fixed date, judged by year and day of
 * year in the default time zone.
 */
package net.sourceforge.welrolio.core.util.date;

import java.util.Calendar;
import java.util.Date;

import net.sourceforge.welrolio.core.util.filter.IFilter;

public final class SameDayFilter implements IFilter<Date> {
	private Date date;

	public SameDayFilter(Date d) {
		this.date = d;
	}

	@Override
	public boolean evaluate(Date date) {
		// Fresh calendars on each call keep evaluate free of shared mutable state.
		Calendar filterCal = Calendar.getInstance();
		Calendar dateCal = Calendar.getInstance();

		dateCal.setTime(date);
		filterCal.setTime(this.date);

		// Both checks are needed: day 64 of two different years matches on day of year but fails
		// on the year.
		if (sameDay(filterCal, dateCal) && sameYear(filterCal, dateCal))
			return true;

		return false;
	}

	private boolean sameYear(Calendar filterCal, Calendar dateCal) {
		if (filterCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR))
			return true;

		return false;
	}

	private boolean sameDay(Calendar filterCal, Calendar dateCal) {
		if (filterCal.get(Calendar.DAY_OF_YEAR) == dateCal.get(Calendar.DAY_OF_YEAR))
			return true;

		return false;
	}

}
