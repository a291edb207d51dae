package net.sourceforge.welrolio.core.ui.viewstarters;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.views.IModelProvider;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

/**
 * Opens a view by id together with secondaryId, so several instances of one view can exist.
 */
public class OpenInMultiViewRunnable extends AbstractViewStarter {
	
	private String secondaryId;
	
	public OpenInMultiViewRunnable(String id, String secondaryId, ISpaceObject element) {
		super(id, element);
		this.secondaryId = secondaryId;
	}

	protected void openPart(IWorkbenchWindow window) throws PartInitException {
		// The view must implement IModelProvider, or the cast fails.
		IModelProvider view = (IModelProvider) window.getActivePage().showView(id, secondaryId, IWorkbenchPage.VIEW_ACTIVATE);
		view.setModel(element);
	}
}
