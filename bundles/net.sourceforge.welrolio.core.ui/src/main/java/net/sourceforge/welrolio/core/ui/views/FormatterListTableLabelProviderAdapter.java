/*
 * Turns a list of formatters into table columns. The column index picks the formatter, and that
 * formatter formats the row element. No column has an image.
 */
package net.sourceforge.welrolio.core.ui.views;

import java.util.List;

import net.sourceforge.welrolio.core.util.text.IFormatter;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Table label provider whose column i is the text of formatter i.
 */
public class FormatterListTableLabelProviderAdapter<T> extends LabelProvider implements ITableLabelProvider {

	private final List<IFormatter<T>> formatters;

	public FormatterListTableLabelProviderAdapter(List<IFormatter<T>> formatters) {
		this.formatters = formatters;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@SuppressWarnings("unchecked")
	public String getColumnText(Object element, int columnIndex) {
		// The list needs at least as many formatters as the table has columns, or get throws
		// IndexOutOfBoundsException; the cast to T is not checked here.
		return formatters.get(columnIndex).format((T) element);
	}
}
