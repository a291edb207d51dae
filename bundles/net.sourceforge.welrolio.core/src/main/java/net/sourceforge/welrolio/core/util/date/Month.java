/*
 * Gives each month its Calendar.MONTH value, which counts from zero: JANUARY gives 0 and DECEMBER
 * gives 11.
 */
package net.sourceforge.welrolio.core.util.date;

import java.util.Calendar;

/**
 * The twelve months, each with its number in {@link Calendar#MONTH}.
 */
public enum Month {
	JANUARY(Calendar.JANUARY), FEBRUARY(Calendar.FEBRUARY), MARCH(Calendar.MARCH), APRIL(Calendar.APRIL),
	MAY(Calendar.MAY), JUNE(Calendar.JUNE), JULY(Calendar.JULY), AUGUST(Calendar.AUGUST),
	SEPTEMBER(Calendar.SEPTEMBER), OCTOBER(Calendar.OCTOBER), NOVEMBER(Calendar.NOVEMBER), DECEMBER(Calendar.DECEMBER);

	private final int calendarNumber;

	private Month(int calendarNumber) {
		this.calendarNumber = calendarNumber;
	}

	/**
	 * For example, MARCH gives 2, ready for Calendar.set with Calendar.MONTH.
	 */
	public int getCalendarNumber() {
		return calendarNumber;
	}
}
