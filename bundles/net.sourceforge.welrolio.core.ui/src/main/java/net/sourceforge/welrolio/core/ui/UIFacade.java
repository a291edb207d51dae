package net.sourceforge.welrolio.core.ui;

import net.sourceforge.welrolio.core.ui.internal.plugin.UIPlugin;
import net.sourceforge.welrolio.core.ui.service.IFormatterService;
import net.sourceforge.welrolio.core.ui.service.ISpaceObjectOperationService;

/**
 * Facade class for the UI specific parts of WelroLio base plugins
 */
public class UIFacade {

    /**
     * Retrieves an {@link IFormatterService} implementation from the {@link UIPlugin}.
     * 
     * @see UIPlugin#getFormatterService()
     * 
     * @return an {@link IFormatterService}
     */
    public static IFormatterService getFormatterService() {
        // Each call asks the plugin singleton afresh, and nothing is cached here, so callers
        // always get whichever formatter service the plugin holds at that moment.
        return UIPlugin.getDefault().getFormatterService();
    }

    /**
     * Retrieves an {@link ISpaceObjectOperationService} implementation from the {@link UIPlugin}.
     * 
     * @see UIPlugin#getOperationService()
     * 
     * @return an {@link ISpaceObjectOperationService}
     */
    public static ISpaceObjectOperationService getOperationService() {
        return UIPlugin.getDefault().getOperationService();
    }
}
