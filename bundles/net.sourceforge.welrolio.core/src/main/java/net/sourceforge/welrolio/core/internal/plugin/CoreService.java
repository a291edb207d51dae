/*
 * Holds the core plug-in's single space and the automatic savers found while loading it. The first
 * getSpace call creates the space. It then reads the platform extension registry through a loader
 * built around that space and its resolver, and collects the savers the loader returns. getSavers
 * hands out that list so the savers can be flushed at shutdown.
 */
package net.sourceforge.welrolio.core.internal.plugin;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.welrolio.core.internal.extension.ISpaceTypeExtensionLoader;
import net.sourceforge.welrolio.core.internal.extension.SpaceTypeExtensionLoader;
import net.sourceforge.welrolio.core.internal.space.Space;
import net.sourceforge.welrolio.core.space.ISpace;
import net.sourceforge.welrolio.core.util.plugin.extension.PlatformBundleResolver;
import net.sourceforge.welrolio.core.util.test.TestersOnly;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class CoreService {

	public static final String CORE_BUNDLE_NAME = "net.sourceforge.welrolio.core";

	public static final String CORE_BUNDLE_PREFIX = CORE_BUNDLE_NAME + ".";

	private List<IAutomaticSaver> savers = new ArrayList<IAutomaticSaver>();

	private Space space;

	public synchronized ISpace getSpace() {
		if (space == null) {
			this.space = new Space();
			// Runs only after the field is set, because the loader is built from space and its
			// resolver.
			addRegisteredListeners();
		}
		return space;
	}

	@TestersOnly
	protected void addRegisteredListeners() {
		ISpaceTypeExtensionLoader loader = createExtensionLoader();
		loader.load(getRegistry());

		List<IAutomaticSaver> automaticSavers = loader.getAutomaticSavers();
		for (IAutomaticSaver saver : automaticSavers) {
			savers.add(saver);
		}
	}

	@TestersOnly
	protected ISpaceTypeExtensionLoader createExtensionLoader() {
		return new SpaceTypeExtensionLoader(
				new PlatformBundleResolver(),
				space,
				space.getResolver(),
				new PlatformLocationFilenameResolver(),
				new DOMLoader());
	}

	@TestersOnly
	protected IExtensionRegistry getRegistry() {
		return Platform.getExtensionRegistry();
	}

	public List<IAutomaticSaver> getSavers() {
		// Returns the live list, not a copy.
		return savers;
	}

}
