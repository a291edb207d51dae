package net.sourceforge.welrolio.core.util.plugin.extension;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Default implementation of {@link net.sourceforge.welrolio.core.util.plugin.extension.IBundleResolver}
 * which loads bundles using {@link org.eclipse.core.runtime.Platform#getBundle(String)}.
 *
 */
public final class PlatformBundleResolver implements IBundleResolver {
    
    /**
     * {@inheritDoc}
     */
    public Bundle getBundle(final String bundleName) {
        // Returns null when no bundle with that symbolic name is installed, as IBundleResolver
        // documents.
        return Platform.getBundle(bundleName);
    }
    
}
