package net.sourceforge.welrolio.diary.core;

import java.util.Date;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.util.date.SameDayFilter;

/**
 * Util-functions for the days of the diary.
 */
public final class DiaryUtil {
	private DiaryUtil() {}

	/**
	 * @return the day object of the calendar day of the given date; it is made with that date when
	 *         there is none yet
	 */
	public static synchronized ISpaceObject<Day> getDay(Date date) {
		ISpaceObjectContainer<Day> container = CoreFacade.getContainer(Day.TYPE_CLASS);
		SameDayFilter sameDay = new SameDayFilter(date);
		for (ISpaceObject<Day> day : container.get()) {
			if (sameDay.evaluate(day.get(Day.DATE))) {
				return day;
			}
		}
		ISpaceObject<Day> day = container.create();
		day.set(Day.DATE, date);
		return day;
	}
}
