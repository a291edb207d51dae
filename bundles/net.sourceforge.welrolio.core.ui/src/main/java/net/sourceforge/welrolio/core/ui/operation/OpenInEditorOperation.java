package net.sourceforge.welrolio.core.ui.operation;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.views.SpaceObjectEditorInput;
import net.sourceforge.welrolio.core.ui.views.SpaceObjectEditorPart;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Operation that opens a view to deals with a space object.
 * <p/>
 * Only one tab for the same space objet is opened per editor. If a space object is opened once and its editor hasn't been closed,
 * the this editor part which is already present is activated. 
 */
public class OpenInEditorOperation<T> implements ISpaceObjectOperation<T> {

    private final String editorID;
    /**
     * Remembers the editor part opened for each space object, keyed by the object's equals and
     * hashCode. It is only read and written inside the syncExec block below.
     */
    private final Map<ISpaceObject<T>, SpaceObjectEditorPart> editors = new HashMap<ISpaceObject<T>, SpaceObjectEditorPart>();

    /**
     * Creates a new operation instance for the view with the given id.
     * @param editorID id of the view to open
     */
    public OpenInEditorOperation(String editorID) {
        this.editorID = editorID;
    }

    @Override
    public void execute(final ISpaceObject<T> object) {
        // Runs on the UI thread and blocks the caller until the editor is opened or activated.
        PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
            public void run() {
                if (editors.containsKey(object)) {
                    SpaceObjectEditorPart part = editors.get(object);
                    // A closed editor leaves a stale entry behind. It is dropped and a fresh
                    // editor is opened instead of activating a disposed part.
                    if (part.isDisposed()) {
                        editors.remove(object);
                        openNew(object);
                    }
                    else {
                        getWindow().getActivePage().activate(part);
                    }
                }
                else {
                    openNew(object);
                }
            }

            private void openNew(ISpaceObject<T> object) {

                IWorkbenchWindow window = getWindow();
                // With no active window, nothing is opened and nothing is recorded, so a later
                // call tries again.
                if (window != null) {
                    try {
                        // The editor registered under editorID must be a SpaceObjectEditorPart for
                        // this cast to succeed.
                        SpaceObjectEditorPart editor = (SpaceObjectEditorPart)window.getActivePage().openEditor(
                                new SpaceObjectEditorInput<T>(object), editorID);
                        editors.put(object, editor);
                    }
                    catch (PartInitException e) {
                        // On failure no entry is stored, so the next call tries to open the editor
                        // again.
                        MessageDialog.openError(window.getShell(), "Error",
                                "Error opening view:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            private IWorkbenchWindow getWindow() {
                return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            }
        });
    }
}
