package net.sourceforge.welrolio.core.ui.views;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * Used for a <code>ListViewer</code> if you want to modify the Elements while the list is displayed. The method
 * <code>update()</code> assures that the list is refreshed on changes (what <code>setInput()</code> doesn't).
 * 
 * @param <T>
 */
public final class ListContentProvider<T>
		implements IStructuredContentProvider {
	private final List<T> data;
	private ListViewer viewer;

	public ListContentProvider() {
		this(new ArrayList<T>());
	}

	/**
	 * Creates a list provider with the provided elements.
	 */
	public ListContentProvider(List<T> data) {
		// Copies the given list so add and remove never touch the caller's list. The viewer is
		// still null here, so update() does nothing yet.
		this.data = new ArrayList<T>(data);
		update();
	}

	/**
	 * Adds the provided object to the list and updates the viewer.
	 */
	public void add(T o) {
		data.add(o);
		update();
	}

	public void dispose() {
		// Nothing to do
	}

	public Object[] getElements(Object inputElement) {
		return data.toArray();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// This provider may only be attached to a ListViewer. Any other viewer fails this cast.
		this.viewer = (ListViewer) viewer;
	}

	/**
	 * Removes the provided object from the list and updates the viewer.
	 */
	public void remove(T o) {
		// Removes only the first element equal to the argument. An absent element leaves the list
		// unchanged.
		data.remove(o);
		update();
	}

	/**
	 * Refreshes the list.
	 */
	public void update() {
		if (viewer != null) {
			viewer.refresh();
		}
	}
}
