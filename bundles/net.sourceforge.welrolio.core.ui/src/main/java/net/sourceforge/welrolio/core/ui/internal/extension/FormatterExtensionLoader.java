/*
 * Gathers formatters contributed through the extension registry into a map keyed by type. load
 * hands the inherited loader a new TypeFormatterConfigurationElementAnalyzer bound to this
 * loader's map, and getFormatters returns that same map, not a copy.
 */
package net.sourceforge.welrolio.core.ui.internal.extension;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.util.plugin.extension.AbstractExtensionLoader;
import net.sourceforge.welrolio.core.util.plugin.extension.IBundleResolver;
import net.sourceforge.welrolio.core.util.text.IFormatter;

import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * Loads formatter contributions from installed extensions
 */
public final class FormatterExtensionLoader extends AbstractExtensionLoader {

    /**
     * Shared by every analyzer created in load, so repeated load calls add to it and a later entry
     * for a type replaces an earlier one.
     */
    private final Map<IType, IFormatter<ISpaceObject>> formatters = new HashMap<IType, IFormatter<ISpaceObject>>();

    public FormatterExtensionLoader(final IBundleResolver bundleResolver) {
        super(bundleResolver);
    }

    public void load(final IExtensionRegistry extensionRegistry) {
        load(extensionRegistry, new TypeFormatterConfigurationElementAnalyzer(formatters));
    }

    public Map<IType, IFormatter<ISpaceObject>> getFormatters() {
        return formatters;
    }
}
