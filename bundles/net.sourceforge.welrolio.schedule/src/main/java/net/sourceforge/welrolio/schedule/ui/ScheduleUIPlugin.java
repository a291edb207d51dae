package net.sourceforge.welrolio.schedule.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The activator class of the schedule plug-in.
 */
public class ScheduleUIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "net.sourceforge.welrolio.schedule";

	/**
	 * Returns the image descriptor of a file in the plug-in's icons folder.
	 */
	public static ImageDescriptor getImageDescriptor(String name) {
		return imageDescriptorFromPlugin(PLUGIN_ID, "icons/" + name);
	}
}
