package net.sourceforge.welrolio.core.ui.views;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Implemented by elements that bring the image shown beside them.
 */
public interface IImageDescriptorSupport {

	ImageDescriptor getImageDescriptor();
}
