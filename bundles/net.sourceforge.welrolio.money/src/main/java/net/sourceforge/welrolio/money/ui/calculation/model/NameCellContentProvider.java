/*
 * Fills the account columns with the row's name and returns no RGB, so the default colour applies.
 */
package net.sourceforge.welrolio.money.ui.calculation.model;

import org.eclipse.swt.graphics.RGB;

public class NameCellContentProvider implements ICellContentProvider {

	public RGB getCellForeground(RowData rowdata) {
		return null;
	}

	public String getCellContent(RowData rowdata) {
		return rowdata.getName();
	}

}
