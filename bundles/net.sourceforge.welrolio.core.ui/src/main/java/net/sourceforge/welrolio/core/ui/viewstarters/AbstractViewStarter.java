/*
 * Opens a part for one space object in the active workbench window when run. Subclasses choose the
 * part in openPart, using the id and element that are fixed at construction.
 */
package net.sourceforge.welrolio.core.ui.viewstarters;

import net.sourceforge.welrolio.core.space.ISpaceObject;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.internal.Workbench;

/**
 * Opens some workbench part for an element on the active window. Subclasses choose the part in
 * openPart.
 */
public abstract class AbstractViewStarter implements Runnable {
	protected final String id;
	protected final ISpaceObject element;
	
	public AbstractViewStarter(String id, ISpaceObject element) {
		this.id = id;
		this.element = element;
	}

	public void run() {
		IWorkbenchWindow window = Workbench.getInstance().getActiveWorkbenchWindow();
		// With no active window, nothing is opened and no error is shown.
		if (window != null) {
			try {
				openPart(window);
			} catch (PartInitException e) {
				// A part that fails to open is reported in an error dialog and its stack trace is
				// printed, and the exception does not reach the caller.
				MessageDialog.openError(window.getShell(), "Error", "Error opening view:"
						+ e.getMessage());
				e.printStackTrace();
			}		
		}
	}

	protected abstract void openPart(IWorkbenchWindow window) throws PartInitException;
	
}
