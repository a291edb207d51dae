package net.sourceforge.welrolio.core.ui.views;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider whose input is a <code>List</code>; its elements are the list's.
 */
public class ListToArrayContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		return ((List<?>) inputElement).toArray();
	}

	public void dispose() {
		// nothing to dispose
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// the elements are read from the input on each call
	}
}
