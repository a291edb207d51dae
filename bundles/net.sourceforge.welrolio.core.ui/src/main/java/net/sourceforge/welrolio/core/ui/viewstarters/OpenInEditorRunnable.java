/*
 * Opens the element in the editor with the given id, on the active page and wrapped in a
 * SpaceObjectEditorInput.
 */
package net.sourceforge.welrolio.core.ui.viewstarters;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.views.SpaceObjectEditorInput;

import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

public class OpenInEditorRunnable extends AbstractViewStarter {
	public OpenInEditorRunnable(String id, ISpaceObject element) {
		super(id, element);
	}

	protected void openPart(IWorkbenchWindow window) throws PartInitException {
		window.getActivePage().openEditor(new SpaceObjectEditorInput<ISpaceObject>(element), id);
	}
}
