package net.sourceforge.welrolio.core.ui.viewstarters;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.views.IModelProvider;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

/**
 * Opens a view by id together with id2, so several instances of one view can exist.
 */
public class OpenInMultiViewRunnable extends AbstractViewStarter {
	
	private String id2;
	
	public OpenInMultiViewRunnable(String id, String id2, ISpaceObject element) {
		super(id, element);
		this.id2 = id2;
	}

	protected void templateMethod(IWorkbenchWindow window) throws PartInitException {
		// The view must implement IModelProvider, or the cast fails.
		IModelProvider view = (IModelProvider) window.getActivePage().showView(id, id2, IWorkbenchPage.VIEW_ACTIVATE);
		view.setModel(element);
	}
}
