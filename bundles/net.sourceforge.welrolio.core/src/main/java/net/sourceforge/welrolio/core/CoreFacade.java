/*
 * Static entry point that forwards each container and type lookup to the space of the core
 * plug-in's service. Each call fetches the space again through the plug-in's default instance and
 * its service, so nothing is cached here.
 */
package net.sourceforge.welrolio.core;

import net.sourceforge.welrolio.core.internal.plugin.CorePlugin;
import net.sourceforge.welrolio.core.internal.plugin.CoreService;
import net.sourceforge.welrolio.core.space.ISpace;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.space.IType;

public final class CoreFacade {
    /**
     * The private constructor on a final class keeps the facade from being instantiated.
     */
    private CoreFacade() {
	// do nothing
    }

    public static <T> ISpaceObjectContainer<T> getContainer(Class<T> type) {
	return getSpace().getContainer(type);
    }

    public static <T> ISpaceObjectContainer<T> getContainer(IType<T> type) {
	return getSpace().getContainer(type);
    }

    public static <T> ISpaceObjectContainer<T> getContainer(String type) {
	return getSpace().getContainer(type);
    }

    public static ISpace getSpace() {
	return getService().getSpace();
    }

    public static <T> IType<T> getType(Class<T> typeClass) {
	return getSpace().getType(typeClass);
    }

    public static <T> IType<T> getType(String typeName) {
	return getSpace().getType(typeName);
    }

    private static CoreService getService() {
	return CorePlugin.getDefault().getService();
    }
}
