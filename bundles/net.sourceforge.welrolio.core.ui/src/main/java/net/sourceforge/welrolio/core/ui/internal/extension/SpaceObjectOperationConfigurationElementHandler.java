/*
 * Turns each configuration element of the space object operation extension point into an entry in
 * a map owned by the caller. analyze checks both attributes, resolves the type name through
 * CoreFacade, creates the operation object and stores the pair;
 * SpaceObjectOperationExtensionLoader supplies the map it later returns.
 */
package net.sourceforge.welrolio.core.ui.internal.extension;

import java.util.Map;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.ui.operation.ISpaceObjectOperation;
import net.sourceforge.welrolio.core.util.plugin.extension.AbstractConfigurationElementAnalyzer;
import net.sourceforge.welrolio.core.util.plugin.extension.InvalidConfigurationException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Class for analyzing the extensions to the "net.sourceforge.welrolio.core.ui.spaceObjectOperation" extension point.
 * All operation configurations are stored as a map from type to operation.
 */
public final class SpaceObjectOperationConfigurationElementHandler extends AbstractConfigurationElementAnalyzer {

    /**
     * Attribute names read from each element; OPERATION names the class attribute given to
     * createExecutableExtension.
     */
    public static final String OPERATION = "operation";
    public static final String TYPE_NAME = "typeName";
    public static final String EXTENSION_POINT = "net.sourceforge.welrolio.core.ui.spaceObjectOperation";

    private final Map<IType, ISpaceObjectOperation> operations;

    public SpaceObjectOperationConfigurationElementHandler(
            @SuppressWarnings("rawtypes") final Map<IType, ISpaceObjectOperation> operations) {
        // Kept by reference, so entries land directly in the caller's map.
        this.operations = operations;
    }

    @Override
    public String getExtensionName() {
        return EXTENSION_POINT;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void analyze(final IConfigurationElement configurationElement) throws InvalidConfigurationException {
        // Both attributes are checked before any type lookup or class creation runs.
        checkNotEmpty(configurationElement, TYPE_NAME);
        checkNotEmpty(configurationElement, OPERATION);

        try {
            // The type is resolved first, and put runs only if the creation also succeeds; a
            // second element for the same type replaces the first. A created object that is not an
            // ISpaceObjectOperation fails the cast with an unwrapped ClassCastException.
            operations.put(CoreFacade.getType(configurationElement.getAttribute(TYPE_NAME)),
                    (ISpaceObjectOperation) configurationElement.createExecutableExtension(OPERATION));
        } catch (final CoreException e) {
            // Wrapped because InvalidConfigurationException is the only checked exception analyze
            // declares.
            throw new InvalidConfigurationException(e);
        }
    }
}
