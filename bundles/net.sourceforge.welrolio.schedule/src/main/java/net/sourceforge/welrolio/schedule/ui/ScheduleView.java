/*
 * Shows a date-sorted, three-column table of schedule entries gathered from all date information
 * sources contributed through the extension registry. createPartControl builds the table and
 * viewer and then calls update. update builds the composite source lazily on first use and sets
 * its list as the input on the UI thread. Each add, change or removal the source reports triggers
 * another update. A menu action toggles a today-only filter, and a double click opens the first
 * selected entry through the operation registered for its space object's type.
 */
package net.sourceforge.welrolio.schedule.ui;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.adapter.ISpaceObjectAdapter;
import net.sourceforge.welrolio.core.ui.UIFacade;
import net.sourceforge.welrolio.core.ui.views.ListToArrayContentProvider;
import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;
import net.sourceforge.welrolio.core.util.plugin.extension.PlatformBundleResolver;
import net.sourceforge.welrolio.core.util.test.TestersOnly;
import net.sourceforge.welrolio.schedule.core.DateInformationSourceComposite;
import net.sourceforge.welrolio.schedule.core.DateInformationSourceExtensionLoader;
import net.sourceforge.welrolio.schedule.core.IDateInformation;
import net.sourceforge.welrolio.schedule.core.IDateInformationSource;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

public class ScheduleView extends ViewPart {

	public static final String ID = "net.sourceforge.welrolio.schedule.ui.ScheduleView";

	/**
	 * Assigned in createPartControl; update, the filter action and openSelection all rely on it
	 * being set.
	 */
	private TableViewer tableViewer;
	/**
	 * Created and loaded on the first getSource call and kept for the life of the view.
	 */
	private DateInformationSourceComposite source;

	private final class DayFilterAction extends Action {

		/**
		 * One filter instance is kept so that the same object can be removed again when the action
		 * is unchecked.
		 */
		private ViewerFilter filter = new TodayFilter();

		public DayFilterAction() {
			setChecked(false);
			setText("today filter");
		}

		@Override
		public void run() {
			// isChecked reflects the menu item's state, so checking the item adds the filter and
			// unchecking it removes the filter.
			if (isChecked()) {
				tableViewer.addFilter(filter);
			} else {
				tableViewer.removeFilter(filter);
			}
		}
	}

	private final class OpenSelectionMouseListener implements MouseListener {
		public void mouseUp(MouseEvent e) {
			// not interested in "up"
		}

		public void mouseDown(MouseEvent e) {
			// not interested in "down"
		}

		/**
		 * A double click is the only mouse event that opens an entry.
		 */
		public void mouseDoubleClick(MouseEvent e) {
			openSelection();
		}
	}

	@Override
	public void createPartControl(Composite parent) {
		Table table = new Table(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);

		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		table.addMouseListener(new OpenSelectionMouseListener());

		// Column indices 0 to 2 must match the cases in
		// DateInformationTableLabelProvider.getColumnText.
		TableColumn dateColumn = new TableColumn(table, SWT.NONE, 0);
		dateColumn.setText("date");
		dateColumn.setWidth(120);

		TableColumn typeColumn = new TableColumn(table, SWT.NONE, 1);
		typeColumn.setText("type");
		typeColumn.setWidth(80);

		TableColumn descriptionColumn = new TableColumn(table, SWT.NONE, 2);
		descriptionColumn.setText("description");
		descriptionColumn.setWidth(200);

		tableViewer = new TableViewer(table);
		tableViewer.setContentProvider(new ListToArrayContentProvider());
		tableViewer.setLabelProvider(new DateInformationTableLabelProvider());
		tableViewer.setSorter(new DateInformationViewerSorter());

		// Added to the view menu unchecked, so all entries are shown at first.
		getViewSite().getActionBars().getMenuManager().add(new DayFilterAction());

		update();
	}

	@TestersOnly
	public void update() {
		// asyncExec defers the refresh to the display thread, so listeners may call update from
		// any thread. The disposed check skips runs that were queued after the view closed.
		PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
			public void run() {
				if (!tableViewer.getControl().isDisposed()) {
					// Each refresh replaces the whole input with a fresh list from the source.
					tableViewer.setInput(getSource().get());
				}
			}
		});
	}

	protected IDateInformationSource getSource() {
		// Lazy creation means the sources are loaded only once, the first time update runs.
		if (source == null) {
			source = new DateInformationSourceComposite();
			DateInformationSourceExtensionLoader loader = new DateInformationSourceExtensionLoader(new PlatformBundleResolver(), source);
			// Contributed sources are loaded into the composite before the listener is attached.
			loader.load(getExtensionRegistry());
			// Every notification only schedules a full update, so the changed object and event
			// details are not used.
			source.addListener(new IContainerChangeListener<IDateInformation>() {
				public void objectAdded(IDateInformation object) {
					update();
				}

				public void objectChanged(IDateInformation object, PropertyChangeEvent event) {
					update();
				}

				public void objectRemoved(IDateInformation object) {
					update();
				}
			});
		}
		return source;
	}

	private IExtensionRegistry getExtensionRegistry() {
		return Platform.getExtensionRegistry();
	}

	@Override
	public void setFocus() {
		// nothing required
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	@SuppressWarnings("unchecked")
	public void openSelection() {
		StructuredSelection selection = (StructuredSelection) tableViewer.getSelection();
		Object selected = selection.getFirstElement();
		// Only entries backed by a space object can be opened. Other entries, and an empty
		// selection where getFirstElement is null, do nothing.
		if (selected instanceof ISpaceObjectAdapter) {
			ISpaceObjectAdapter adapter = (ISpaceObjectAdapter) selected;
			ISpaceObject spaceObject = adapter.getSpaceObject();
			// The operation is looked up by the space object's type, so an event opens in whatever
			// editor is registered for events.
			UIFacade.getOperationService().getOperation(spaceObject.getType()).execute(spaceObject);
		}
	}
}
