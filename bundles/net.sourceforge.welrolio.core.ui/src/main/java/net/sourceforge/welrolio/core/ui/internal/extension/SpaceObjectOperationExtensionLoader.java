/*
 * Gathers space object operations contributed through the extension registry into a map keyed by
 * type. load gives the inherited loader a new SpaceObjectOperationConfigurationElementHandler
 * bound to this loader's map, and getResult returns that map itself, so it is filled only after
 * load.
 */
package net.sourceforge.welrolio.core.ui.internal.extension;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.ui.operation.ISpaceObjectOperation;
import net.sourceforge.welrolio.core.util.plugin.extension.AbstractExtensionLoader;
import net.sourceforge.welrolio.core.util.plugin.extension.IBundleResolver;

import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * Loader for all ISpaceObjectOperation implementations.
 */
public final class SpaceObjectOperationExtensionLoader extends AbstractExtensionLoader {

    /**
     * Reused across load calls, so entries accumulate.
     */
    @SuppressWarnings("rawtypes")
    private final Map<IType, ISpaceObjectOperation> operations = new HashMap<IType, ISpaceObjectOperation>();

    public SpaceObjectOperationExtensionLoader(final IBundleResolver bundleResolver) {
        super(bundleResolver);
    }

    public void load(final IExtensionRegistry extensionRegistry) {
        load(extensionRegistry, new SpaceObjectOperationConfigurationElementHandler(operations));
    }

    @SuppressWarnings("rawtypes")
    public Map<IType, ISpaceObjectOperation> getResult() {
        return operations;
    }
}
