/*
 * Drives the schedule plugin's views and editor on the running workbench, and checks how events
 * are stored and how the date-information composite merges its sources. Each UI test first creates
 * events in the program's shared event container through event(). It then works EventListView,
 * ScheduleView or EventEditor and waits on the UI thread, through Tests.waitFor and the MoneyTest
 * helpers, until the widgets show the expected text. Expected rows and labels are built from
 * SHORT, so they match the views only as far as that format shows a date.
 */
package net.sourceforge.welrolio.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Callable;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.internal.plugin.CoreService;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.ui.views.SpaceObjectEditorInput;
import net.sourceforge.welrolio.core.ui.viewstarters.OpenInEditorRunnable;
import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;
import net.sourceforge.welrolio.schedule.core.AbstractDateInformationSource;
import net.sourceforge.welrolio.schedule.core.ActiveEventsFilter;
import net.sourceforge.welrolio.schedule.core.DateInformationSourceComposite;
import net.sourceforge.welrolio.schedule.core.Event;
import net.sourceforge.welrolio.schedule.core.IDateInformation;
import net.sourceforge.welrolio.schedule.ui.EventEditor;
import net.sourceforge.welrolio.schedule.ui.EventListView;
import net.sourceforge.welrolio.schedule.ui.ScheduleView;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

public class ScheduleTest {

	/**
	 * The format of every date in the expected labels and rows, and of the date text typed into
	 * the editor's date field.
	 */
	static final DateFormat SHORT = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

	/**
	 * The list makes events, shows them by date as "date description", filters by the typed
	 * text and deletes the selected one, which a later change does not bring back.
	 */
	@Test
	public void eventList() throws Exception {
		EventListView view = (EventListView) MoneyTest.showView(EventListView.ID);
		// These events are created after the view is open, so they reach the list as container
		// changes; the check waits only for the later event's label.
		ISpaceObject<Event> late = event("Zoo visit", 2030, 5, false);
		ISpaceObject<Event> early = event("Zoo keeper", 2029, 5, false);
		MoneyTest.action(view, "New").run();
		// A label is the SHORT date, a space and the description, e.g. 5 January 2030 10:15
		// followed by "Zoo visit".
		String lateLabel = SHORT.format(late.get(Event.DATE)) + " Zoo visit";
		String earlyLabel = SHORT.format(early.get(Event.DATE)) + " Zoo keeper";
		MoneyTest.waitForItem(view.getList(), lateLabel);
		List<String> items = Arrays.asList(view.getList().getItems());
		// The 2029 event must be listed above the 2030 one, so the list orders by date rather than
		// by description or creation order.
		assertTrue(items.indexOf(earlyLabel) < items.indexOf(lateLabel));
		((Text) view.getList().getParent().getChildren()[0]).setText("zoo VISIT");
		// Typing "zoo VISIT" into the filter field, the first child of the list's parent, must
		// leave only "Zoo visit": the match ignores case, and "Zoo keeper" does not contain the
		// text.
		assertEquals(Arrays.asList(lateLabel), Arrays.asList(view.getList().getItems()));

		// Selecting through the site's selection provider is what the Delete action must react to,
		// as checked next.
		view.getSite().getSelectionProvider().setSelection(new StructuredSelection(late));
		IAction delete = MoneyTest.action(view, "Delete");
		assertTrue(delete.isEnabled());
		ActiveEventsFilter active = new ActiveEventsFilter();
		// Before the delete, the event passes the active-events filter, so the later check that it
		// is gone there has something to show.
		assertTrue(events().get(active).contains(late));
		delete.run();
		assertFalse(events().get().contains(late));
		// A property change on an object already removed must not bring it back into a filtered
		// view of the container.
		late.set(Event.NOTE, "changed after the delete");
		assertFalse(events().get(active).contains(late));
		// With "zoo VISIT" still typed, the deleted event was the only row shown, so the list must
		// end empty.
		waitForCount(view, 0);
	}

	/**
	 * The schedule shows the events that are not finished, by date; a double-click
	 * opens the editor once, whose fields write to the event; finishing one removes it.
	 */
	@Test
	public void scheduleAndEditor() throws Exception {
		// The month argument 0 is January, so these fall on 1, 2 and 3 January 2031 at 10:15; the
		// finished one comes first by date.
		ISpaceObject<Event> done = event("Old task", 2031, 1, true);
		ISpaceObject<Event> meeting = event("Meeting", 2031, 3, false);
		ISpaceObject<Event> lunch = event("Lunch", 2031, 2, false);
		ScheduleView view = (ScheduleView) MoneyTest.showView(ScheduleView.ID);
		final Table table = view.getTableViewer().getTable();
		// Rows read by rows() have the form "date|event|description"; waiting for Meeting lets the
		// table fill before the other checks.
		MoneyTest.waitForRow(table, SHORT.format(meeting.get(Event.DATE)) + "|event|Meeting");
		assertFalse(rows(table).contains(SHORT.format(done.get(Event.DATE)) + "|event|Old task"));
		int lunchRow = rows(table).indexOf(SHORT.format(lunch.get(Event.DATE)) + "|event|Lunch");
		// Lunch on 2 January must sit directly above Meeting on 3 January, with the finished event
		// of 1 January left out.
		assertEquals(lunchRow + 1, rows(table).indexOf(SHORT.format(meeting.get(Event.DATE)) + "|event|Meeting"));
		assertNotNull(table.getItem(lunchRow).getImage(0));

		// A double-click on a row opens the editor for that row's event; a second double-click
		// must return the same editor, and the page must hold only one.
		IEditorPart editor = doubleClick(view, lunchRow);
		assertTrue(editor instanceof EventEditor);
		assertSame(editor, doubleClick(view, lunchRow));
		assertEquals(1, page().getEditorReferences().length);
		EventEditor eventEditor = (EventEditor) editor;
		((Text) eventEditor.getPropertyComponent(Event.DESCRIPTION)).setText("Lunch with Ada");
		// Typing in the description field writes straight into the event. The part name follows as
		// the SHORT date plus the new description.
		assertEquals("Lunch with Ada", lunch.get(Event.DESCRIPTION));
		assertEquals(SHORT.format(lunch.get(Event.DATE)) + " Lunch with Ada", eventEditor.getPartName());
		Date date = lunch.get(Event.DATE);
		// Text that is not a date leaves the stored date as it was, rather than clearing it.
		eventEditor.getDateInput().setText("tomorrow");
		assertEquals(date, lunch.get(Event.DATE));
		// A date typed in SHORT form, here 9 January 2031 12:30, is stored as that instant.
		eventEditor.getDateInput().setText(SHORT.format(new GregorianCalendar(2031, 0, 9, 12, 30).getTime()));
		assertEquals(new GregorianCalendar(2031, 0, 9, 12, 30).getTime(), lunch.get(Event.DATE));
		((Text) eventEditor.getPropertyComponent(Event.NOTE)).setText("bring cake");
		assertEquals("bring cake", lunch.get(Event.NOTE));
		// In SWT, setting the check box from code sends no Selection event, so one is sent by hand
		// for the editor to write FINISHED.
		Button finished = (Button) eventEditor.getPropertyComponent(Event.FINISHED);
		finished.setSelection(true);
		finished.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
		assertEquals(Boolean.TRUE, lunch.get(Event.FINISHED));
		// The row is matched by the new description because the date was changed above; the wait
		// ends once no row shows it.
		Tests.waitFor("the finished event to leave the schedule", new Callable<Boolean>() {
			public Boolean call() {
				for (String row : rows(table)) {
					if (row.endsWith("|Lunch with Ada")) {
						return false;
					}
				}
				return true;
			}
		});
		// The check for one editor reference assumes no editor was left open, so editors are
		// closed here without a prompt to save.
		page().closeAllEditors(false);
	}

	/**
	 * OpenInEditorRunnable opens the given event in the event editor.
	 */
	@Test
	public void openInEditorRunnable() throws Exception {
		ISpaceObject<Event> event = event("Dentist", 2032, 4, false);
		// The runnable gets the editor id and the object; the editor it opens must become the
		// active one.
		new OpenInEditorRunnable(EventEditor.ID, event).run();
		IEditorPart editor = page().getActiveEditor();
		assertTrue(editor instanceof EventEditor);
		// A fresh SpaceObjectEditorInput for the same event must compare equal to the opened
		// editor's input.
		assertEquals(new SpaceObjectEditorInput<Event>(event), editor.getEditorInput());
		page().closeAllEditors(false);
	}

	/**
	 * Events come back after a restart.
	 */
	@Test
	public void eventsComeBackAfterRestart() throws Exception {
		// A finished event with a note checks that the boolean and the note come back, as well as
		// the description and the date.
		ISpaceObject<Event> event = event("Concert", 2033, 7, true);
		event.set(Event.NOTE, "row 5");
		// Writes every pending change to disk before another space reads the files.
		SpaceTest.saveAll();
		// A new CoreService builds a fresh space from the saved files; the object is looked up by
		// the key it had before.
		ISpaceObject<Event> restored = new CoreService().getSpace().getContainer(Event.class).get(event.getKey());
		assertEquals("Concert", restored.get(Event.DESCRIPTION));
		assertEquals("row 5", restored.get(Event.NOTE));
		assertEquals(event.get(Event.DATE), restored.get(Event.DATE));
		assertEquals(Boolean.TRUE, restored.get(Event.FINISHED));
	}

	/**
	 * The composite gives the informations of all its sources and forwards their events.
	 */
	@Test
	public void compositeMergesSources() {
		// Two sources with one and two informations; the composite must return all three from
		// get().
		TestSource first = new TestSource("a");
		TestSource second = new TestSource("b", "c");
		DateInformationSourceComposite composite = new DateInformationSourceComposite();
		composite.add(first);
		composite.add(second);
		final List<String> heard = new ArrayList<String>();
		composite.addListener(new IContainerChangeListener<IDateInformation>() {
			public void objectAdded(IDateInformation o) {
				heard.add("added " + o.getDescription());
			}

			public void objectChanged(IDateInformation o, PropertyChangeEvent evt) {
				heard.add("changed " + o.getDescription());
			}

			public void objectRemoved(IDateInformation o) {
				heard.add("removed " + o.getDescription());
			}
		});
		assertEquals(3, composite.get().size());
		// Each fire sends add, change and remove for one information. The listener must hear them
		// in that order, first for "a" and then for "c", the second information of the second
		// source.
		first.fire(first.get().get(0));
		second.fire(second.get().get(1));
		assertEquals("[added a, changed a, removed a, added c, changed c, removed c]", heard.toString());
	}

	/**
	 * The program's one event container, shared by the tests and by the views they open.
	 */
	static ISpaceObjectContainer<Event> events() {
		return CoreFacade.getContainer(Event.class);
	}

	/**
	 * The month is always January, at 10:15, so day counts days of January; e.g. (2031, 2) gives 2
	 * January 2031 10:15.
	 */
	static ISpaceObject<Event> event(String description, int year, int day, boolean finished) {
		ISpaceObject<Event> event = events().create();
		event.set(Event.DESCRIPTION, description);
		event.set(Event.DATE, new GregorianCalendar(year, 0, day, 10, 15).getTime());
		event.set(Event.FINISHED, finished);
		return event;
	}

	static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	/**
	 * Selects the row and sends the table a double-click with an empty event. The result is
	 * whatever editor is active afterwards, not necessarily one this click opened.
	 */
	static IEditorPart doubleClick(ScheduleView view, int row) {
		Table table = view.getTableViewer().getTable();
		table.setSelection(row);
		table.notifyListeners(SWT.MouseDoubleClick, new org.eclipse.swt.widgets.Event());
		return page().getActiveEditor();
	}

	/**
	 * Joins the texts of the first three columns with "|", the form the row checks above expect.
	 */
	static List<String> rows(Table table) {
		List<String> rows = new ArrayList<String>();
		for (TableItem item : table.getItems()) {
			rows.add(item.getText(0) + "|" + item.getText(1) + "|" + item.getText(2));
		}
		return rows;
	}

	/**
	 * Waits, keeping the display's events going, until the list shows exactly count items.
	 */
	static void waitForCount(final EventListView view, final int count) throws Exception {
		Tests.waitFor(count + " events listed", new Callable<Boolean>() {
			public Boolean call() {
				return view.getList().getItemCount() == count;
			}
		});
	}

	/**
	 * A date-information source with fixed descriptions, plus fire(), which lets a test send its
	 * change events by hand.
	 */
	private static final class TestSource extends AbstractDateInformationSource {
		private final List<IDateInformation> informations = new ArrayList<IDateInformation>();

		/**
		 * Each description becomes one information of unit DAY and type "test"; its date is the
		 * current time at each getDate call.
		 */
		TestSource(String... descriptions) {
			for (final String description : descriptions) {
				informations.add(new IDateInformation() {
					public net.sourceforge.welrolio.core.util.date.TimeUnit getTimeUnit() {
						return net.sourceforge.welrolio.core.util.date.TimeUnit.DAY;
					}

					public String getTypeInformation() {
						return "test";
					}

					public String getDescription() {
						return description;
					}

					public Date getDate() {
						return new Date();
					}
				});
			}
		}

		/**
		 * Returns the source's own list, so get().get(i) hands fire() the same instance the
		 * composite holds.
		 */
		public List<IDateInformation> get() {
			return informations;
		}

		/**
		 * Sends add, then change with a null change event, then remove, all for the same
		 * information.
		 */
		void fire(IDateInformation information) {
			fireAdd(information);
			fireChange(information, null);
			fireRemove(information);
		}
	}
}
