/*
 * Opens an event by handing EventEditor's ID to the generic open-in-editor operation.
 */
package net.sourceforge.welrolio.schedule.ui;

import net.sourceforge.welrolio.core.ui.operation.OpenInEditorOperation;
import net.sourceforge.welrolio.schedule.core.Event;

public class OpenEventInEditorOperation extends OpenInEditorOperation<Event> {

	public OpenEventInEditorOperation() {
		super(EventEditor.ID);
	}

}
