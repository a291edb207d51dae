/*
 * Orders the schedule table rows chronologically for the viewer.
 */
package net.sourceforge.welrolio.schedule.ui;

import net.sourceforge.welrolio.schedule.core.IDateInformation;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorter comparing IDateInformation objects by their date.
 */
public final class DateInformationViewerSorter extends ViewerSorter {

	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		IDateInformation dateInfo1 = (IDateInformation) e1;
		IDateInformation dateInfo2 = (IDateInformation) e2;

		// Date.compareTo puts the earliest entry first; both entries must have a non-null date.
		return dateInfo1.getDate().compareTo(dateInfo2.getDate());
	}

}
