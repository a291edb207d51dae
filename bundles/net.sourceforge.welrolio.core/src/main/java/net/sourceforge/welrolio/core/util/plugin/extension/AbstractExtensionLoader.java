package net.sourceforge.welrolio.core.util.plugin.extension;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Default implementation of {@link IExtensionLoader} which loads configuration
 * elements using one or more objects of {@link IConfigurationElementAnalyzer}.
 */
public abstract class AbstractExtensionLoader
        implements IExtensionLoader, IBundleResolver {
    
    /**
     * Set once in the constructor. Every bundle lookup goes through it, including the one that
     * picks the log for errors.
     */
    private final IBundleResolver bundleResolver;

    /**
     * {@inheritDoc}
     */
    public final Bundle getBundle(final String bundleName) {
        return bundleResolver.getBundle(bundleName);
    }

    /**
     * Constructs an extension loader.
     * 
     * @param bundleResolver
     *            interface to determine the bundle associated with a given
     *            bundle name
     */
    public AbstractExtensionLoader(final IBundleResolver bundleResolver) {
        this.bundleResolver = bundleResolver;
    }

    /**
     * Iterates a extension point registered within the extension registry and
     * analyzes all of its extensions using the configuration element analyzer.
     * This method handles 
     * {@link net.sourceforge.welrolio.core.util.plugin.extension.InvalidConfigurationException}s
     * thrown by the analyzer by logging them, so that invalid configurations
     * are skipped instead of aborting the whole load.
     * 
     * @param extensionRegistry
     *            the OSGi extension registry which registers all of the known
     *            extensions
     * @param analyzer
     *            the helper object that analyzes the configuration element
     * @see IConfigurationElementAnalyzer#analyze(org.eclipse.core.runtime.IConfigurationElement)
     */
    @SuppressWarnings("unchecked")
    public final void load(final IExtensionRegistry extensionRegistry,
            final IConfigurationElementAnalyzer analyzer) {
        
        IExtensionPoint extensionPoint = extensionRegistry
                .getExtensionPoint(analyzer.getExtensionName());
        IExtension[] extensions = extensionPoint.getExtensions();
        for (IExtension extension : extensions) {
            IConfigurationElement[] configElements = extension
                    .getConfigurationElements();
            for (IConfigurationElement configElm : configElements) {
                // Each element is analyzed in its own try. One invalid element is logged and
                // skipped, while the remaining elements and extensions still load.
                try {
                    // Only InvalidConfigurationException is caught. Any runtime exception thrown
                    // by the analyzer ends the whole load.
                    analyzer.analyze(configElm);
                } catch (InvalidConfigurationException e) {
                    // The contributing extension's namespace serves both as the status plug-in id
                    // and as the bundle name used to find the log.
                    String namespace = extension.getNamespace();
                    String message = "unable to load extension "
                            + analyzer.getExtensionName() + ": "
                            + e.getMessage();
                    // Status code 0. The caught exception is attached so the logged entry keeps
                    // its stack trace.
                    Status status = new Status(IStatus.ERROR, namespace,
                            0, message, e);
                    ILog log = getLog(namespace);
                    log.log(status);
                }
            }
        }
    }

    /**
     * Goes through getBundle, so the resolver given to the constructor decides which bundle's log
     * receives the error.
     */
    private ILog getLog(String namespace) {
        Bundle bundle = getBundle(namespace);
        return Platform.getLog(bundle);
    }
}
