/*
 * Shows every object in one type's container as a sorted list that can be filtered, with a search
 * field above it. createPartControl builds the field and the list viewer, copies the container's
 * objects into a ListContentProvider and registers ModelUpdater, which replays container events on
 * the display thread. Typing filters by case-insensitive substring, the arrow keys move the list
 * selection with wrap-around, and a default selection calls the subclass's execute. Labels come
 * from a formatter and order from a comparator, both made by overridable factory methods. dispose
 * unregisters the listener before disposing the widgets.
 */
package net.sourceforge.welrolio.core.ui.views;

import java.text.Collator;
import java.util.Comparator;
import java.util.Iterator;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.ui.UIFacade;
import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;
import net.sourceforge.welrolio.core.util.text.IFormatter;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

public abstract class SpaceListView<T>
		extends ViewPart {
	/**
	 * Keeps the content provider in step with the container, on the display thread. A property
	 * change refreshes the whole list, because sorting, filtering and labels may all depend on the
	 * changed value.
	 */
	private final class ModelUpdater
			implements IContainerChangeListener<ISpaceObject<T>> {
		ModelUpdater() {
			// Do nothing
		}

		public void objectAdded(final ISpaceObject<T> t) {
			// The change to the provider, which refreshes the viewer, is posted to the SWT display
			// thread instead of running in the caller's thread.
			asyncExec(new Runnable() {
				public void run() {
					model.add(t);
				}
			});
		}

		public void objectRemoved(final ISpaceObject<T> t) {
			asyncExec(new Runnable() {
				public void run() {
					model.remove(t);
				}
			});
		}

		public void objectChanged(ISpaceObject<T> t, PropertyChangeEvent evt) {
			asyncExec(new Runnable() {
				public void run() {
					model.update();
				}
			});
		}

		private void asyncExec(final Runnable runnable) {
			list.getDisplay().asyncExec(new Runnable() {
				public void run() {
					// The runnable runs later, so the view may be disposed by then; this check
					// keeps a queued update from touching a disposed list.
					if (!list.isDisposed()) {
						runnable.run();
					}
				}
			});
		}
	}

	private final class InfixFilter
			extends ViewerFilter {
		/**
		 * infix stays null until the first edit, so select passes everything; infixUpper caches
		 * the upper-cased infix so select needn't compute it per element.
		 */
		private String infix;
		private String infixUpper;

		InfixFilter() {
			// Do nothing
		}

		public String getInfix() {
			return infix;
		}

		public void setInfix(String infix) {
			this.infix = infix;
			this.infixUpper = infix.toUpperCase();
			listViewer.refresh();
		}

		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if (infix == null) {
				return true;
			}
			// Case-insensitive substring test: infix "ab" matches "Cabin" because
			// "CABIN".indexOf("AB") is 1; an empty infix matches every element.
			if (element.toString().toUpperCase().indexOf(infixUpper) != -1) {
				return true;
			}
			return false;
		}
	}

	private final class ModelInfixUpdater
			implements ModifyListener {
		ModelInfixUpdater() {
			// Do nothing
		}

		public void modifyText(ModifyEvent e) {
			infixFilter.setInfix(text.getText());
		}
	}

	private final class ListSelectionChanger
			implements KeyListener {
		ListSelectionChanger() {
			// Do nothing
		}

		public void keyPressed(KeyEvent e) {
			// getSelectionIndex is -1 with nothing selected, so ARROW_DOWN goes to 0, and ARROW_UP
			// gives -2, which wraps to the last item (4 of 5 items).
			int selectedIndex = list.getSelectionIndex();
			switch (e.keyCode) {
			case SWT.ARROW_UP: {
				int newIndex = selectedIndex - 1;
				if (newIndex < 0) {
					newIndex = listViewer.getList().getItemCount() - 1;
				}
				selectedIndex = newIndex;
				break;
			}
			case SWT.ARROW_DOWN: {
				int newIndex = selectedIndex + 1;
				if (newIndex >= listViewer.getList().getItemCount()) {
					newIndex = 0;
				}
				selectedIndex = newIndex;
				break;
			}
			}
			// Runs for any key, so keys other than the arrows just reapply the current index.
			list.setSelection(selectedIndex);
		}

		public void keyReleased(KeyEvent e) {
			// Do nothing
		}
	}

	private final class Executer
			extends SelectionAdapter {
		Executer() {
			// Do nothing
		}

		/**
		 * Default selection is Enter in the text field or a double-click in the list; both lead to
		 * execute.
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
			execute();
		}
	}

	protected ListViewer listViewer;
	protected List list;
	private Text text;
	private final IType<T> type;
	protected ListContentProvider<ISpaceObject<T>> model;
	protected Comparator<ISpaceObject<T>> comparator;
	private InfixFilter infixFilter;
	private IFormatter<ISpaceObject<T>> formatter;
	private final ModelUpdater modelUpdater = new ModelUpdater();

	/**
	 * Makes a new object in the type's container.
	 */
	protected final Action newAction = new Action("New") {
		public void run() {
			// The list is not touched here; it changes only when the container reports the new
			// object to modelUpdater.
			getContainer().create();
		}
	};

	/**
	 * Removes the selected objects from the type's container; enabled while something is selected.
	 */
	protected final Action deleteAction = new Action("Delete") {
		public void run() {
			// Each selected element is removed from the container, not from the provider, so the
			// list again follows through modelUpdater.
			Iterator<?> selected = ((IStructuredSelection) listViewer.getSelection()).iterator();
			while (selected.hasNext()) {
				getContainer().remove((ISpaceObject<T>) selected.next());
			}
		}
	};

	public List getList() {
		return list;
	}

	/**
	 * type picks the container in getContainer and the formatter in createFormatter.
	 */
	public SpaceListView(IType<T> type) {
		this.type = type;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.part.ViewPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Zero margins let the search field and list reach the view's edges; the field takes the
		// full width and the list fills the rest.
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		top.setLayout(layout);
		text = new Text(top, SWT.SINGLE);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Both must exist before setSorter and setLabelProvider below, because the sorter and
		// label provider read these fields when the viewer sorts and labels.
		formatter = createFormatter();
		comparator = createComparator();
		ISpaceObjectContainer<T> container = getContainer();
		// The provider keeps its own copy of container.get(), so later changes reach it only
		// through modelUpdater, registered next.
		model = new ListContentProvider<ISpaceObject<T>>(container.get());
		container.addListener(modelUpdater);
		list = new List(top, SWT.V_SCROLL);
		list.setLayoutData(new GridData(GridData.FILL_BOTH));
		listViewer = new ListViewer(list);
		listViewer.setContentProvider(model);
		// setInput passes the viewer to the provider's inputChanged, so from here on the
		// provider's update refreshes the list; getElements ignores the input itself.
		listViewer.setInput(container);
		listViewer.setSorter(new ViewerSorter() {
			@SuppressWarnings("unchecked")
			public int compare(Viewer viewer, Object e1, Object e2) {
				// The comparator field is read at each comparison, so a subclass that replaces it
				// changes the order at the next refresh.
				return comparator.compare((ISpaceObject<T>) e1, (ISpaceObject<T>) e2);
			}
		});
		listViewer.setLabelProvider(createLabelProvider());
		text.addModifyListener(new ModelInfixUpdater());
		text.addKeyListener(new ListSelectionChanger());
		text.addSelectionListener(new Executer());
		list.addSelectionListener(new Executer());
		infixFilter = new InfixFilter();
		listViewer.addFilter(infixFilter);
		// Exposes the list's selection to the workbench site, so other parts can observe it.
		getSite().setSelectionProvider(listViewer);
		listViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateActions();
			}
		});
		getViewSite().getActionBars().getToolBarManager().add(newAction);
		getViewSite().getActionBars().getToolBarManager().add(deleteAction);
		// With nothing selected yet, this starts Delete disabled.
		updateActions();
	}

	protected IBaseLabelProvider createLabelProvider() {
		return new LabelProvider() {
			@SuppressWarnings("unchecked")
			public String getText(Object element) {
				return formatter.format((ISpaceObject<T>) element);
			}
		};
	}

	/**
	 * The labels of the list; by default the type's formatter of the formatter service.
	 */
	protected IFormatter<ISpaceObject<T>> createFormatter() {
		return UIFacade.getFormatterService().getFormatter(type);
	}

	/**
	 * The order of the list; by default by label, compared with the collator.
	 */
	protected Comparator<ISpaceObject<T>> createComparator() {
		// The collator compares labels using the rules of the default locale.
		final Collator collator = Collator.getInstance();
		return new Comparator<ISpaceObject<T>>() {
			public int compare(ISpaceObject<T> a, ISpaceObject<T> b) {
				return collator.compare(formatter.format(a), formatter.format(b));
			}
		};
	}

	/**
	 * Runs on every selection change.
	 */
	protected void updateActions() {
		deleteAction.setEnabled(!listViewer.getSelection().isEmpty());
	}

	protected ISpaceObjectContainer<T> getContainer() {
		return CoreFacade.getContainer(type);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
	 */
	@Override
	public void dispose() {
		// Removed first so no new updates are queued; runnables already queued skip their work
		// once the list is disposed.
		getContainer().removeListener(modelUpdater);
		text.dispose();
		list.dispose();
		super.dispose();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus() {
		// Focus goes to the search field, so typing filters at once.
		text.setFocus();
	}

	/**
	 * Called on a default selection in the search field or the list.
	 */
	protected abstract void execute();
}
