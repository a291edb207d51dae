/*
 * A workbench test that checks the window opened at startup shows the expected perspective.
 */
package net.sourceforge.welrolio.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.eclipse.e4.ui.model.application.ui.basic.MPartStack;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

public class ApplicationTest {

	/**
	 * The window opens on the WelroLio perspective with its "left" folder.
	 */
	@Test
	public void windowOpensOnThePerspective() {
		// Needs a running workbench with an active window; without one the test fails at the null
		// check.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		assertNotNull(window);
		assertEquals("net.sourceforge.welrolio.core.ui.Perspective", window.getActivePage().getPerspective().getId());
		EModelService modelService = window.getService(EModelService.class);
		// Searches the whole window model and expects exactly one part stack whose id is "left";
		// finding none or two both fail.
		assertEquals(1, modelService.findElements(window.getService(MWindow.class), "left", MPartStack.class, null,
				EModelService.ANYWHERE).size());
	}
}
