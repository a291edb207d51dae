/*
 * Constructing the plug-in stores the instance in a static field, which getDefault then returns.
 * Each instance builds one formatter service, backed by a ToStringFormatter, and one operation
 * service, and the two getters hand these same objects out. getDefault returns null until the
 * constructor has run.
 */
package net.sourceforge.welrolio.core.ui.internal.plugin;

import net.sourceforge.welrolio.core.ui.internal.service.FormatterService;
import net.sourceforge.welrolio.core.ui.internal.service.SpaceObjectOperationService;
import net.sourceforge.welrolio.core.ui.service.IFormatterService;
import net.sourceforge.welrolio.core.ui.service.ISpaceObjectOperationService;
import net.sourceforge.welrolio.core.util.text.ToStringFormatter;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The activator class of the core UI plug-in; it holds the formatter and the operation service.
 */
public class UIPlugin extends AbstractUIPlugin {

	private static UIPlugin plugin;

	public static UIPlugin getDefault() {
		return plugin;
	}

	private final IFormatterService formatterService = new FormatterService(new ToStringFormatter());

	private final ISpaceObjectOperationService operationService = new SpaceObjectOperationService();

	/**
	 * Each new instance overwrites the static reference, so getDefault returns the most recently
	 * constructed one.
	 */
	public UIPlugin() {
		UIPlugin.plugin = this;
	}

	public IFormatterService getFormatterService() {
		return formatterService;
	}

	public ISpaceObjectOperationService getOperationService() {
		return operationService;
	}
}
