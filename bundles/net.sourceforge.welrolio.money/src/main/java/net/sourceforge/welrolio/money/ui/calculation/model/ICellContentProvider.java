/*
 * Supplies one column's cell text and optional foreground RGB for a given row.
 */
package net.sourceforge.welrolio.money.ui.calculation.model;

import org.eclipse.swt.graphics.RGB;

public interface ICellContentProvider {

    String getCellContent(RowData rowData);

    RGB getCellForeground(RowData rowData);

}
