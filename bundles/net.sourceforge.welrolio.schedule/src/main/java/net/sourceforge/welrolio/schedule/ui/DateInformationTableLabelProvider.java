/*
 * Produces the text and icons for the three-column schedule table from IDateInformation rows.
 * Column 0 shows the date, formatted according to the row's time unit, together with an icon.
 * Column 1 shows the type label and column 2 the description. Images are created once per
 * descriptor and cached until dispose() releases them.
 */
package net.sourceforge.welrolio.schedule.ui;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.welrolio.core.ui.views.IImageDescriptorSupport;
import net.sourceforge.welrolio.core.util.date.TimeUnit;
import net.sourceforge.welrolio.schedule.core.IDateInformation;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class DateInformationTableLabelProvider extends LabelProvider implements ITableLabelProvider {

	/**
	 * Only DAY and MINUTE are mapped, so every row's getTimeUnit must return one of these two.
	 */
	private Map<TimeUnit, DateFormat> formatters = new HashMap<TimeUnit, DateFormat>();
	private Map<ImageDescriptor, Image> images = new HashMap<ImageDescriptor, Image>();

	@Override
	public void dispose() {
		// Every cached image was created by this provider, so it releases each one before the
		// superclass cleanup.
		for (Image image : images.values()) {
			image.dispose();
		}
		super.dispose();
	}

	public DateInformationTableLabelProvider() {
		formatters.put(TimeUnit.DAY, DateFormat.getDateInstance(DateFormat.SHORT));
		formatters.put(TimeUnit.MINUTE, DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT));
	}

	public Image getColumnImage(Object element, int index) {
		if (index == 0 && element instanceof IImageDescriptorSupport) {
			IImageDescriptorSupport imageSupport = (IImageDescriptorSupport) element;
			ImageDescriptor descriptor = imageSupport.getImageDescriptor();
			// Descriptors serve as map keys, so equal descriptors share one Image and each row
			// does not allocate its own.
			if (!images.containsKey(descriptor)) {
				images.put(descriptor, descriptor.createImage());
			}
			return images.get(descriptor);
		}
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		IDateInformation dateInfo = (IDateInformation) element;
		switch (columnIndex) {
		case 0:
			// A MINUTE row gets the short date-and-time format, while a DAY row gets the short
			// date-only format.
			return formatters.get(dateInfo.getTimeUnit()).format(dateInfo.getDate());
		case 1:
			return dateInfo.getTypeInformation();
		case 2:
			return dateInfo.getDescription();
		}
		return null;
	}

}
