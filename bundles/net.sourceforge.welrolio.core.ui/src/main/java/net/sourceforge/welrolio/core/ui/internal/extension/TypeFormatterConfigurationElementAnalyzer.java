/*
 * Turns each configuration element of the type formatter extension point into an entry in a map
 * owned by the caller. analyze checks both attributes, resolves the type name through CoreFacade,
 * creates the formatter object and stores the pair; FormatterExtensionLoader supplies the map.
 */
package net.sourceforge.welrolio.core.ui.internal.extension;

import java.util.Map;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.util.plugin.extension.AbstractConfigurationElementAnalyzer;
import net.sourceforge.welrolio.core.util.plugin.extension.InvalidConfigurationException;
import net.sourceforge.welrolio.core.util.text.IFormatter;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Class for analyzing the extensions to the "net.sourceforge.welrolio.core.ui.typeFormatter" extension point.
 * All formatter configurations are stored as a map from type to formatter.
 */
public final class TypeFormatterConfigurationElementAnalyzer extends AbstractConfigurationElementAnalyzer {

    /**
     * FORMATTER names the attribute holding the formatter class to instantiate.
     */
    public static final String FORMATTER = "formatter";
    public static final String TYPE_NAME = "typeName";
    public static final String EXTENSION_POINT = "net.sourceforge.welrolio.core.ui.typeFormatter";

    /**
     * Held by reference, not copied, so results appear directly in the loader's map.
     */
    private final Map<IType, IFormatter<ISpaceObject>> formatters;

    public TypeFormatterConfigurationElementAnalyzer(final Map<IType, IFormatter<ISpaceObject>> formatters) {
        this.formatters = formatters;
    }

    @Override
    public String getExtensionName() {
        return EXTENSION_POINT;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void analyze(final IConfigurationElement configurationElement) throws InvalidConfigurationException {
        // Validation runs before any type lookup or class creation.
        checkNotEmpty(configurationElement, TYPE_NAME);
        checkNotEmpty(configurationElement, FORMATTER);

        try {
            // Nothing is stored if resolution or creation fails; a later element for the same type
            // overwrites an earlier one. The raw IFormatter cast raises an unwrapped
            // ClassCastException for a class that does not implement it.
            formatters.put(CoreFacade.getType(configurationElement.getAttribute(TYPE_NAME)),
                    (IFormatter) configurationElement.createExecutableExtension(FORMATTER));
        } catch (final CoreException e) {
            // Rethrown as InvalidConfigurationException, the only checked exception analyze
            // declares.
            throw new InvalidConfigurationException(e);
        }
    }

}
