/*
 * Lays out the perspective with one folder, named "left", taking 30% of the editor area's space on
 * its left.
 */
package net.sourceforge.welrolio.core.ui;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class Perspective
		implements IPerspectiveFactory {
	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();
		layout.createFolder("left", IPageLayout.LEFT, 0.3f, editorArea);
	}
}
