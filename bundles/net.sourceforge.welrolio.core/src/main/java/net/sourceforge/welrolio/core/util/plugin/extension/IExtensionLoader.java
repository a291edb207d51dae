package net.sourceforge.welrolio.core.util.plugin.extension;

import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * Interface for extension loaders. An extension loader is responsible for
 * loading a certain set of extensions.
 */
public interface IExtensionLoader {
    
    /**
     * Loads the extensions from the given extension registry.
     * 
     * @param extensionRegistry
     *            extension registry, which knows all extension points and their
     *            extensions
     */
    void load(IExtensionRegistry extensionRegistry);
    
}
