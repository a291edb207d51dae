package net.sourceforge.welrolio.core.ui.service;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.util.text.IFormatter;

/**
 * Hands out the formatter registered for a type.
 */
public interface IFormatterService {

    <T> IFormatter<ISpaceObject<T>> getFormatter(IType<T> type);
}
