package net.sourceforge.welrolio.core.internal.plugin;

import java.util.List;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class CorePlugin extends Plugin {

	private static CorePlugin plugin;

	public static CorePlugin getDefault() {
		return plugin;
	}

	private CoreService service;

	public CorePlugin() {
		CorePlugin.plugin = this;
		service = new CoreService();
	}

	/**
	 * Every saver registered with the service writes its pending changes, and waits for them,
	 * before the bundle is stopped; the shared instance is cleared first.
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		CorePlugin.plugin = null;
		List<IAutomaticSaver> savers = service.getSavers();
		for (IAutomaticSaver saver : savers) {
			saver.saveNowIfRequiered();
		}
		super.stop(context);
	}

	public CoreService getService() {
		return service;
	}

}
