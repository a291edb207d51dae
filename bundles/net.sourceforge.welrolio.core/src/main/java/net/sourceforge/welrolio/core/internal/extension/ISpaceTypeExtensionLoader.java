package net.sourceforge.welrolio.core.internal.extension;

import java.util.List;

import net.sourceforge.welrolio.core.internal.plugin.IAutomaticSaver;
import net.sourceforge.welrolio.core.util.plugin.extension.IExtensionLoader;

/**
 * The implementations of this interface load type information from the plug-in
 * extension registry.
 */
public interface ISpaceTypeExtensionLoader extends IExtensionLoader {

    /**
     * Returns all automatic savers of handled type information.
     * @return all registered automatic savers
     */
    List<IAutomaticSaver> getAutomaticSavers();
}
