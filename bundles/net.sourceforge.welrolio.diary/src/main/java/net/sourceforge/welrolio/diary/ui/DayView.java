/*
 * Shows one diary day as an editable text, bound to the day's text property, above a list of
 * events filtered to the day's date and sorted by date. Every model change, including setDate,
 * goes through setModel, which rebuilds the list. Any add, remove or change in the global event
 * container also rebuilds it, through a listener held until dispose. Double-clicking an event runs
 * the operation registered for its type.
 */
package net.sourceforge.welrolio.diary.ui;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.space.SpaceObjectPropertyFilter;
import net.sourceforge.welrolio.core.ui.UIFacade;
import net.sourceforge.welrolio.core.ui.views.ListContentProvider;
import net.sourceforge.welrolio.core.ui.views.SpaceObjectView;
import net.sourceforge.welrolio.core.util.date.SameDayFilter;
import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;
import net.sourceforge.welrolio.core.util.filter.CompositeFilter;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.diary.core.Day;
import net.sourceforge.welrolio.diary.core.DiaryUtil;
import net.sourceforge.welrolio.schedule.core.Event;
import net.sourceforge.welrolio.schedule.core.IDateInformation;
import net.sourceforge.welrolio.schedule.ui.FinishedEventsFilter;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class DayView extends SpaceObjectView<ISpaceObject<Day>> {

    public static final String ID = "net.sourceforge.welrolio.diary.ui.DayView";
    private DateFormat formatter = DateFormat.getDateInstance();
    private ListViewer viewer;
    /**
     * Rebuilt on every update because its same-day part captures the date when it is created.
     */
    private CompositeFilter<ISpaceObject<Event>> filter;
    private IContainerChangeListener<ISpaceObject<Event>> eventListener;

    @Override
    public void createPartControl(final Composite parent) {

        SashForm top = new SashForm(parent, SWT.VERTICAL);
        Text text = new Text(top, SWT.WRAP | SWT.MULTI | SWT.V_SCROLL);
        // Registers the text as the editor for Day.TEXT; setFocus looks it up again by that key.
        addProperty(text, Day.TEXT);
        List list = new List(top, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
        list.addMouseListener(new MouseListener() {
            @Override
            public void mouseUp(MouseEvent e) {
            }
            @Override
            public void mouseDown(MouseEvent e) {
            }
            @Override
            public void mouseDoubleClick(MouseEvent e) {
                openSelection();
            }
        });

        viewer = new ListViewer(list);
        viewer.setLabelProvider(new LabelProvider() {

            private DateFormat timeformatter = DateFormat.getTimeInstance(DateFormat.SHORT);

            // Renders an event as its short-style time followed by its description, both read
            // through the IDateInformation adapter.
            public String getText(Object element) {
                IDateInformation dateinformation = ((ISpaceObject<?>) element).getGenericAdapter(IDateInformation.class);
                return timeformatter.format(dateinformation.getDate()) + " " + dateinformation.getDescription();
            }
        });

        viewer.setSorter(new ViewerSorter() {
            @Override
            public int compare(Viewer viewer, Object e1, Object e2) {
                // The casts assume every element is an event space object; comparing Event.DATE
                // values puts earlier events first.
                ISpaceObject<Event> t1 = (ISpaceObject<Event>) e1;
                ISpaceObject<Event> t2 = (ISpaceObject<Event>) e2;
                return t1.get(Event.DATE).compareTo(t2.get(Event.DATE));
            }
        });
        // Must come after the viewer exists, since setDate goes through setModel to update, which
        // reads the viewer's control.
        setDate(new Date());

        // Listens to the container of all events, not just this day's. Any add, remove or change
        // rebuilds the whole list, until dispose removes the listener.
        eventListener = new IContainerChangeListener<ISpaceObject<Event>>() {
            @Override
            public void objectChanged(ISpaceObject<Event> o, PropertyChangeEvent event) {
                update();
            }
            @Override
            public void objectRemoved(ISpaceObject<Event> o) {
                update();
            }
            @Override
            public void objectAdded(ISpaceObject<Event> o) {
                update();
            }
        };
        getContainer().addListener(eventListener);
        update();
    }

    @Override
    public void dispose() {
        // Removes the listener first, so container events during or after disposal no longer reach
        // update.
        getContainer().removeListener(eventListener);
        super.dispose();
    }

    private CompositeFilter<ISpaceObject<Event>> createFilter() {
        java.util.List<IFilter<ISpaceObject<Event>>> filters = new ArrayList<IFilter<ISpaceObject<Event>>>();
        filters.add(new FinishedEventsFilter());
        // Captures getDate() now, so this filter only fits the model that is set at the time of
        // the call.
        filters.add(new SpaceObjectPropertyFilter(Event.DATE, new SameDayFilter(getDate())));
        return new CompositeFilter<ISpaceObject<Event>>(filters);
    }

    public void setDate(Date time) {
        setModel(DiaryUtil.getDay(time));
    }

    private void update() {
        // syncExec runs the rebuild on the UI thread and blocks the caller until it finishes, so
        // container events from other threads can still touch the widgets.
        PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
            @Override
            public void run() {
                // Events can still arrive after the list widget is gone, and touching a disposed
                // widget would throw.
                if (viewer.getControl().isDisposed()) {
                    return;
                }
                filter = createFilter();
                // Each update replaces the content provider with a fresh list of the container's
                // objects that pass the filter.
                viewer.setContentProvider(new ListContentProvider(getContainer().get(filter)));
                viewer.setInput(new Object());
            }
        });
    }

    private ISpaceObjectContainer<Event> getContainer() {
        return CoreFacade.getContainer(Event.class);
    }

    public Date getDate() {
        return getModel().get(Day.DATE);
    }

    @Override
    public void setFocus() {
        getPropertyComponent(Day.TEXT).setFocus();
    }

    @Override
    protected String getComponentTitle() {
        // The view title is the model's date in the default locale's medium date style.
        return formatter.format(getDate());
    }

    public void openSelection() {
        // Only the first selected element is opened, even though the list allows multiple
        // selection; an empty selection gives null, which the instanceof check skips.
        StructuredSelection selection = (StructuredSelection) viewer.getSelection();
        Object firstElement = selection.getFirstElement();
        if (firstElement instanceof ISpaceObject<?>) {
            ISpaceObject spaceObject = (ISpaceObject) firstElement;
            UIFacade.getOperationService().getOperation(spaceObject.getType()).execute(spaceObject);
        }
    }

    @Override
    public void setModel(ISpaceObject<Day> newModel) {
        // The superclass stores the model first, so the update below filters by the new day's
        // date.
        super.setModel(newModel);
        update();
    }

}
