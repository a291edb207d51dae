package net.sourceforge.welrolio.core.ui.service;

import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.ui.operation.ISpaceObjectOperation;

/**
 * Hands out the operation registered for a type.
 */
public interface ISpaceObjectOperationService {

    <T> ISpaceObjectOperation<T> getOperation(IType<T> type);
}
