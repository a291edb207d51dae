package net.sourceforge.welrolio.core.ui.internal.service;

import java.util.Map;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.ui.internal.extension.FormatterExtensionLoader;
import net.sourceforge.welrolio.core.ui.service.IFormatterService;
import net.sourceforge.welrolio.core.util.ISimpleMap;
import net.sourceforge.welrolio.core.util.SimpleLazyMapWithDefault;
import net.sourceforge.welrolio.core.util.operations.IOperation;
import net.sourceforge.welrolio.core.util.plugin.extension.PlatformBundleResolver;
import net.sourceforge.welrolio.core.util.text.IFormatter;

import org.eclipse.core.runtime.Platform;

/**
 * Service implementation that contributes IFormatter implementations for IType.
 */
public class FormatterService implements IFormatterService {

    private ISimpleMap<IType, IFormatter<ISpaceObject>> formatters;

    /**
     * Creates a new service instance. The formatter retrieved for IType's that have no formatter service is provided
     * by the given IFormatter instance. Contributions are retrieved from the extension points registry.
     * 
     * @param defaultFormatter default formatter that is retrieved for IType's that have no associated formatter service
     */
    public FormatterService(final IFormatter<ISpaceObject> defaultFormatter) {

        // The extension registry is read only inside this operation, which is handed to the map.
        // The constructor itself never calls it.
        IOperation<Map<IType, IFormatter<ISpaceObject>>> loadOperation = new IOperation<Map<IType, IFormatter<ISpaceObject>>>() {

            public Map<IType, IFormatter<ISpaceObject>> execute() {
                FormatterExtensionLoader loader = new FormatterExtensionLoader(new PlatformBundleResolver());
                loader.load(Platform.getExtensionRegistry());
                return loader.getFormatters();
            }
        };
        // Types with no contributed formatter are answered with defaultFormatter, so the map never
        // has to report a missing entry to callers.
        formatters = new SimpleLazyMapWithDefault<IType, IFormatter<ISpaceObject>>(defaultFormatter, loadOperation);

    }

    @SuppressWarnings("unchecked")
    public <T> IFormatter<ISpaceObject<T>> getFormatter(IType<T> type) {
        // A raw cast turns the stored IFormatter<ISpaceObject> into the typed form. Whether a
        // contribution really handles objects of type T rests on the extension configuration.
        return (IFormatter) formatters.get(type);
    }

}
