package net.sourceforge.welrolio.core.util.plugin.extension;

import org.osgi.framework.Bundle;

/**
 * Interface that resolves a {@link Bundle} object for a given bundle name.
 * This is a strategy object that should be used instead of
 * {@link Platform#getBundle(String)}
 *
 */
public interface IBundleResolver {
    
    /**
     * Returns the bundle with the specified name. This method does the same as
     * {@link Platform#getBundle(String)}.
     * 
     * @param bundleName
     *            the symbolic name of the bundle.
     * @return the bundle with the specified name or <code>null</code> if the
     *         bundle cannot be resolved.
     * @see net.sourceforge.welrolio.core.util.plugin.extension.PlatformBundleResolver
     */
    Bundle getBundle(String bundleName);
    
}
