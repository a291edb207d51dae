/*
 * Workbench tests of the diary views and day objects. They drive the calendar and day views,
 * create events through ScheduleTest helpers, and check the event list and the event editor. They
 * also check that DiaryUtil.getDay gives one day object for each calendar day and that it survives
 * a save and reload. The views are opened with MoneyTest.showView.
 */
package net.sourceforge.welrolio.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import net.sourceforge.welrolio.core.internal.plugin.CoreService;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.viewstarters.OpenInOneViewRunnable;
import net.sourceforge.welrolio.core.util.date.SameDayFilter;
import net.sourceforge.welrolio.diary.core.Day;
import net.sourceforge.welrolio.diary.core.DiaryUtil;
import net.sourceforge.welrolio.diary.ui.CalendarView;
import net.sourceforge.welrolio.diary.ui.DayView;
import net.sourceforge.welrolio.schedule.core.Event;
import net.sourceforge.welrolio.schedule.ui.EventEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

public class DiaryTest {

	/**
	 * Picking a date in the calendar shows that day in the day view.
	 */
	@Test
	public void calendarShowsTheDay() throws Exception {
		CalendarView view = (CalendarView) MoneyTest.showView(CalendarView.ID);
		// The calendar widget is a private field, so it is read by reflection and its setCalendar
		// method is called by name, acting like a user's pick.
		Field field = CalendarView.class.getDeclaredField("calendar");
		field.setAccessible(true);
		Calendar picked = new GregorianCalendar(2034, Calendar.FEBRUARY, 3);
		Object calendar = field.get(view);
		calendar.getClass().getMethod("setCalendar", Calendar.class).invoke(calendar, picked);
		DayView day = (DayView) MoneyTest.showView(DayView.ID);
		// The part name is the picked date in the default locale's date format.
		assertEquals(DateFormat.getDateInstance().format(picked.getTime()), day.getPartName());
		// assertSame, not assertEquals: the view must hold the very object that getDay returns for
		// that date.
		assertSame(DiaryUtil.getDay(picked.getTime()), day.getModel());
	}

	/**
	 * The day view opens on today, keeps the text written for a day and lists that day's
	 * finished events by time; a double-click opens one in the event editor.
	 */
	@Test
	public void dayTextAndEvents() throws Exception {
		// Hiding the view first makes showView open a new one, and the new view must start on
		// today.
		ScheduleTest.page().hideView(ScheduleTest.page().findView(DayView.ID));
		DayView view = (DayView) MoneyTest.showView(DayView.ID);
		assertEquals(DateFormat.getDateInstance().format(new Date()), view.getPartName());

		Date date = new GregorianCalendar(2035, Calendar.MARCH, 4).getTime();
		view.setDate(date);
		Text text = (Text) view.getPropertyComponent(Day.TEXT);
		text.setText("rain all day");
		// Switching to another day and back shows the text again, so the text was kept for that
		// day and not only in the widget.
		view.setDate(new Date());
		view.setDate(date);
		assertEquals("rain all day", text.getText());

		ISpaceObject<Event> evening = ScheduleTest.event("Cinema", 2035, 4, true);
		evening.set(Event.DATE, new GregorianCalendar(2035, Calendar.MARCH, 4, 20, 0).getTime());
		ISpaceObject<Event> morning = ScheduleTest.event("Run", 2035, 4, true);
		morning.set(Event.DATE, new GregorianCalendar(2035, Calendar.MARCH, 4, 7, 0).getTime());
		// An unfinished event at 9:00 on the same day must not appear in the list.
		ScheduleTest.event("Not done", 2035, 4, false).set(Event.DATE, new GregorianCalendar(2035, Calendar.MARCH, 4, 9, 0).getTime());
		DateFormat time = DateFormat.getTimeInstance(DateFormat.SHORT);
		// The event list is taken as the second child of the text field's parent.
		org.eclipse.swt.widgets.List list = (org.eclipse.swt.widgets.List) text.getParent().getChildren()[1];
		// Waits for the last entry created, then checks the order: Run at 7:00 comes before Cinema
		// at 20:00, though Run was created later.
		MoneyTest.waitForItem(list, time.format(evening.get(Event.DATE)) + " Cinema");
		List<String> items = Arrays.asList(list.getItems());
		assertEquals(Arrays.asList(time.format(morning.get(Event.DATE)) + " Run", time.format(evening.get(Event.DATE)) + " Cinema"), items);

		list.setSelection(0);
		// A synthetic double-click on the first item, Run, must open that event in the event
		// editor.
		list.notifyListeners(SWT.MouseDoubleClick, new org.eclipse.swt.widgets.Event());
		assertTrue(ScheduleTest.page().getActiveEditor() instanceof EventEditor);
		assertSame(morning, ((EventEditor) ScheduleTest.page().getActiveEditor()).getModel());
		ScheduleTest.page().closeAllEditors(false);

		// A change to a listed event. It is passed with the day view id and the event container to
		// Tests.assertClosedViewLeavesNoListener.
		Runnable note = new Runnable() {
			public void run() {
				morning.set(Event.NOTE, morning.get(Event.NOTE) + "!");
			}
		};
		Tests.assertClosedViewLeavesNoListener(DayView.ID, ScheduleTest.events(), note);
	}

	/**
	 * OpenInOneViewRunnable shows the given day in the day view.
	 */
	@Test
	public void openInOneViewRunnable() throws Exception {
		ISpaceObject<Day> day = DiaryUtil.getDay(new GregorianCalendar(2036, Calendar.MAY, 6).getTime());
		new OpenInOneViewRunnable(day, DayView.ID).run();
		assertSame(day, ((DayView) ScheduleTest.page().findView(DayView.ID)).getModel());
	}

	/**
	 * The rule of getDay: one object a calendar day, also after a restart.
	 */
	@Test
	public void oneDayObjectADayAlsoAfterRestart() throws Exception {
		Date morning = new GregorianCalendar(2037, Calendar.JULY, 8, 6, 0).getTime();
		Date night = new GregorianCalendar(2037, Calendar.JULY, 8, 23, 59).getTime();
		ISpaceObject<Day> day = DiaryUtil.getDay(morning);
		assertSame(day, DiaryUtil.getDay(night));
		// Midnight of the next day gives a different day object.
		assertNotSame(day, DiaryUtil.getDay(new GregorianCalendar(2037, Calendar.JULY, 9, 0, 0).getTime()));
		day.set(Day.TEXT, "sunny");
		SpaceTest.saveAll();

		int found = 0;
		// Reads the days again through a new CoreService's space and counts those on the same
		// calendar day as the night date. Exactly one must exist, and it must hold the saved text.
		for (ISpaceObject<Day> restored : new CoreService().getSpace().getContainer(Day.class).get()) {
			if (new SameDayFilter(night).evaluate(restored.get(Day.DATE))) {
				assertEquals("sunny", restored.get(Day.TEXT));
				found++;
			}
		}
		assertEquals(1, found);
	}
}
