/*
 * Starts the application: it creates the display, runs the workbench with WelroLioWorkbenchAdvisor
 * until it closes, and maps the workbench return code to a platform exit code.
 */
package net.sourceforge.welrolio.core.ui.startup;

import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * This class controls all aspects of the application's execution
 */
public class WelroLioApplication implements IPlatformRunnable {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.IPlatformRunnable#run(java.lang.Object)
	 */
	public Object run(Object args) throws Exception {
		Display display = PlatformUI.createDisplay();
		try {
			int returnCode = PlatformUI.createAndRunWorkbench(display, new WelroLioWorkbenchAdvisor());
			
			if (returnCode == PlatformUI.RETURN_RESTART) {
				return IPlatformRunnable.EXIT_RESTART;
			}
			return IPlatformRunnable.EXIT_OK;
		}
		finally {
			// Disposing in finally releases the display on a normal return and also when the
			// workbench throws.
			display.dispose();
		}
	}
}
