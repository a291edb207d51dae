/*
 * Shows the view with the given id on the active page and gives it the element, so one view
 * instance is reused. The view must implement IModelProvider.
 */
package net.sourceforge.welrolio.core.ui.viewstarters;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.views.IModelProvider;

import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

public final class OpenInOneViewRunnable extends AbstractViewStarter {
	
	/**
	 * The element comes before the id here, unlike the other starters.
	 */
	public OpenInOneViewRunnable(ISpaceObject element, String id) {
		super(id, element);
	}

	protected void openPart(IWorkbenchWindow window) throws PartInitException {
		IModelProvider view = (IModelProvider) window.getActivePage().showView(id);
		view.setModel(element);
	}
}
