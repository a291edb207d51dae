package net.sourceforge.welrolio.core.ui.internal.service;

import java.util.Map;

import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.ui.internal.extension.SpaceObjectOperationExtensionLoader;
import net.sourceforge.welrolio.core.ui.operation.ISpaceObjectOperation;
import net.sourceforge.welrolio.core.ui.operation.NullSpaceObjectOperation;
import net.sourceforge.welrolio.core.ui.service.ISpaceObjectOperationService;
import net.sourceforge.welrolio.core.util.ISimpleMap;
import net.sourceforge.welrolio.core.util.SimpleLazyMapWithDefault;
import net.sourceforge.welrolio.core.util.operations.IOperation;
import net.sourceforge.welrolio.core.util.plugin.extension.PlatformBundleResolver;

import org.eclipse.core.runtime.Platform;

/**
 * Service implementation that contributes ISpaceObjectOperation implementations for IType.
 */
public class SpaceObjectOperationService implements ISpaceObjectOperationService {

    @SuppressWarnings("rawtypes")
    private ISimpleMap<IType, ISpaceObjectOperation> operations;

    /**
     * Creates a new service instance. The operation retrieved for IType's that have no ISpaceObjectOperation service
     * is a null operation, e.g. an operation that does nothing. Contributions are retrieved from the extension points
     * registry.
     */
    public SpaceObjectOperationService() {

        // The extension registry is read only inside this operation, which is handed to the map.
        // The constructor itself never calls it.
        IOperation<Map<IType, ISpaceObjectOperation>> loadOperation = new IOperation<Map<IType, ISpaceObjectOperation>>() {

            public Map<IType, ISpaceObjectOperation> execute() {
                SpaceObjectOperationExtensionLoader loader = new SpaceObjectOperationExtensionLoader(
                        new PlatformBundleResolver());
                loader.load(Platform.getExtensionRegistry());
                return loader.getResult();
            }
        };
        // One NullSpaceObjectOperation instance serves every type without a contribution, so
        // getOperation callers can execute the result without a null check.
        operations = new SimpleLazyMapWithDefault<IType, ISpaceObjectOperation>(new NullSpaceObjectOperation(),
                loadOperation);
    }

    @SuppressWarnings("unchecked")
    public <T> ISpaceObjectOperation<T> getOperation(IType<T> type) {
        // The unchecked conversion relies on the extension configuration pairing each type name
        // with an operation for that type.
        return operations.get(type);
    }

}
