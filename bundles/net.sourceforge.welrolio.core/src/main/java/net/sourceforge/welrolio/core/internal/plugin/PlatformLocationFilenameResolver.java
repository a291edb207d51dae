/*
 * Resolves a filename against the platform's instance location and returns an operating-system
 * path string.
 */
package net.sourceforge.welrolio.core.internal.plugin;

import org.eclipse.core.runtime.Platform;

public final class PlatformLocationFilenameResolver implements IFilenameResolver {

	public String getAbsoluteFilename(String filename) {
		return Platform.getLocation().append(filename).toOSString();
	}
}
