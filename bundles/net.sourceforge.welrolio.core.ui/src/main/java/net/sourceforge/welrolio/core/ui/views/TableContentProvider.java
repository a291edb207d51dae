/*
 * The constructor fetches the space's container for the type class and registers as its listener,
 * so dispose must run to unregister it. getElements ignores the viewer input and returns the
 * container's current objects. inputChanged stores the viewer, and each add, change or remove
 * event then queues a refresh of it.
 */
package net.sourceforge.welrolio.core.ui.views;

import net.sourceforge.welrolio.core.space.ISpace;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides all objects of the container of one type class of a space, and refreshes the viewer
 * on the display thread when the container changes.
 */
public class TableContentProvider<T> implements IStructuredContentProvider,
		IContainerChangeListener<ISpaceObject<T>> {

	private final ISpaceObjectContainer<T> container;
	/**
	 * Null until inputChanged has been called; events that arrive before then are dropped.
	 */
	private Viewer viewer;

	public TableContentProvider(ISpace space, Class<T> typeClass) {
		container = space.getContainer(typeClass);
		container.addListener(this);
	}

	public Object[] getElements(Object inputElement) {
		return container.get().toArray();
	}

	public void dispose() {
		container.removeListener(this);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	}

	public void objectAdded(ISpaceObject<T> o) {
		refresh();
	}

	public void objectChanged(ISpaceObject<T> o, PropertyChangeEvent evt) {
		refresh();
	}

	public void objectRemoved(ISpaceObject<T> o) {
		refresh();
	}

	private void refresh() {
		// Copied so the queued runnable refreshes the viewer known at event time, even if
		// inputChanged later replaces it.
		final Viewer current = viewer;
		if (current == null) {
			return;
		}
		// asyncExec moves the refresh onto the display thread, because events may arrive on other
		// threads. The control can be disposed before the runnable runs, hence the check.
		current.getControl().getDisplay().asyncExec(new Runnable() {
			public void run() {
				if (!current.getControl().isDisposed()) {
					current.refresh();
				}
			}
		});
	}
}
