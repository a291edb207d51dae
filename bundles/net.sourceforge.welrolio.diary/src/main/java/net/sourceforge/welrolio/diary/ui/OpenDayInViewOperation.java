package net.sourceforge.welrolio.diary.ui;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.operation.ISpaceObjectOperation;
import net.sourceforge.welrolio.diary.core.Day;

import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Diese Klasse führt die Operation zum Anzeigen eines Tagebuch-Eintrags in einer View. 
 */
public class OpenDayInViewOperation implements ISpaceObjectOperation<Day> {

    private final String viewID;
    
    public OpenDayInViewOperation() {
        viewID = DayView.ID;
    }

    /**
     * Diese Methode führt die Operation zum Anzeigen eines Tagebuch-Eintrags in einer View aus.
     * 
     * @param object Objekt, das angezeigt werden soll 
     */
    @Override
    public void execute(final ISpaceObject<Day> object) {
        // Workbench pages are used on the display thread. syncExec blocks the caller until the
        // view is shown.
        PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
            public void run() {
                try {
                    // showView opens or activates the view with this ID, and the cast relies on
                    // that ID being DayView's. Its model is then replaced with the given day.
                    DayView view = (DayView) getWindow().getActivePage().showView(viewID);
                    view.setModel(object);
                } catch (PartInitException e) {
                    // On failure the day is not shown, and the caller gets no error.
                    e.printStackTrace();
                }
            }
            
            /**
             * @return das aktive Workbench-Fenster
             */
            private IWorkbenchWindow getWindow() {
                return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            }

        });
    }

}
