/*
 * Shows a calendar widget in a workbench view and turns each date selection into an action: the
 * chosen date is mapped to its diary day object, and the operation that the operation service
 * returns for that object's type is run on it.
 */
package net.sourceforge.welrolio.diary.ui;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.UIFacade;
import net.sourceforge.welrolio.diary.core.Day;
import net.sourceforge.welrolio.diary.core.DiaryUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;
import org.vafada.swtcalendar.SWTCalendar;
import org.vafada.swtcalendar.SWTCalendarEvent;
import org.vafada.swtcalendar.SWTCalendarListener;

public class CalendarView extends ViewPart {

    public static final String ID = "net.sourceforge.welrolio.diary.ui.CalendarView";
    private SWTCalendar calendar;

    public CalendarView() {
    }

    @Override
    public void createPartControl(final Composite parent) {
        calendar = new SWTCalendar(parent, SWT.CENTER);
        calendar.addSWTCalendarListener(new SWTCalendarListener() {
            @Override
            public void dateChanged(SWTCalendarEvent event) {
                // The calendar's full timestamp is passed on; which day it maps to is left to
                // DiaryUtil.getDay.
                ISpaceObject<Day> day = DiaryUtil.getDay(event.getCalendar().getTime());
                UIFacade.getOperationService().getOperation(day.getType()).execute(day);
            }
        });

    }

    @Override
    public void dispose() {
        super.dispose();
        calendar.dispose();
    }

    @Override
    public void setFocus() {
        // Hands focus to the calendar, the view's only control.
        calendar.setFocus();
    }

}
