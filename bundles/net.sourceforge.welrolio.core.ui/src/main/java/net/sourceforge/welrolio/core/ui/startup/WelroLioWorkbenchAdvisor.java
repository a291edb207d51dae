/*
 * Opens the first workbench window on the fixed perspective id held below.
 */
package net.sourceforge.welrolio.core.ui.startup;

import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * Opens the workbench on the WelroLio perspective.
 */
public class WelroLioWorkbenchAdvisor extends WorkbenchAdvisor {

	/**
	 * Must match the registered perspective id exactly.
	 */
	private static final String PERSPECTIVE_ID = "net.sourceforge.welrolio.core.ui.Perspective";

	public String getInitialWindowPerspectiveId() {
		return PERSPECTIVE_ID;
	}
}
