/*
 * A viewer filter that keeps only the date informations whose date falls on the current day of the
 * current year, with both dates read in the default time zone.
 */
package net.sourceforge.welrolio.schedule.ui;

import java.util.Calendar;

import net.sourceforge.welrolio.schedule.core.IDateInformation;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class TodayFilter extends ViewerFilter {

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {

		// heute
		Calendar todayCalendar = Calendar.getInstance();

		// besagten Tag
		Calendar anotherDay = Calendar.getInstance();

		// Every element must be an IDateInformation; any other element fails this cast.
		IDateInformation adapter = (IDateInformation) element;

		anotherDay.setTime(adapter.getDate());
		
		// The day of the year alone would also match the same day in other years, so the year is
		// compared too.
		if (sameDay(todayCalendar, anotherDay) && sameYear(todayCalendar, anotherDay)) {
			return true;
		}
		
		return false;
	}

	private boolean sameYear(Calendar todayCalendar, Calendar anotherDay) {
		if (todayCalendar.get(Calendar.YEAR) == anotherDay.get(Calendar.YEAR))
			return true;
		else
			return false;
	}

	private boolean sameDay(Calendar todayCalendar, Calendar anotherDay) {
		if (todayCalendar.get(Calendar.DAY_OF_YEAR) == anotherDay.get(Calendar.DAY_OF_YEAR)) {
			return true;
		} else {
			return false;
		}
	}
}
