/*
 * Supplies each cell's text, colour and font by passing the row to the ICellContentProvider at the
 * cell's column index. The list given to the constructor therefore needs one entry per column, in
 * column order. Providers return foreground colours as RGB values. Each distinct RGB is turned
 * into one SWT Color, cached here and freed in dispose. IMPORTANT rows get the bold default font.
 */
package net.sourceforge.welrolio.money.ui.calculation.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.PlatformUI;

public class CalculationLabelProvider extends LabelProvider implements ITableLabelProvider, ITableColorProvider, ITableFontProvider {

    private final List<ICellContentProvider> cellContentProviders;
    private Map<RGB, Color> colors = new HashMap<RGB, Color>();

    public CalculationLabelProvider(List<ICellContentProvider> cellContentProviders) {
        this.cellContentProviders = cellContentProviders;
    }


    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }


    public String getColumnText(Object element, int columnIndex) {
        // The element is cast to RowData. A columnIndex past the end of the list throws
        // IndexOutOfBoundsException.
        return getCellContentProvider(columnIndex).getCellContent((RowData)element);
    }


    private ICellContentProvider getCellContentProvider(int columnIndex) {
        return cellContentProviders.get(columnIndex);
    }


    public List<ICellContentProvider> getCellContentProviders() {
        return cellContentProviders;
    }


    public Color getForeground(Object element, int columnIndex) {
        RowData rowData = (RowData)element;
        RGB foreground = getCellContentProvider(columnIndex).getCellForeground(rowData);
        // A null RGB leaves the table's default foreground.
        if(foreground == null)
            return null;
        // Cached by RGB value: every later cell asking for the same RGB reuses this Color instead
        // of allocating another one.
        if(colors.containsKey(foreground))
            return colors.get(foreground);
        Color color = new Color(PlatformUI.getWorkbench().getDisplay(), foreground);
        colors.put(foreground, color);
        return color;
    }


    public Color getBackground(Object element, int columnIndex) {
        return null;
    }


    /**
     * Header and SUM rows are IMPORTANT and drawn bold; null keeps the default font for NORMAL
     * rows.
     */
    public Font getFont(Object element, int columnIndex) {
        RowData rowData = (RowData)element;
        if(rowData.getType() == RowDataType.IMPORTANT)
            return JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT);
        return null;
    }
 
    @Override
    public void dispose() {
        super.dispose();
        // The cached Colors are created by this provider and freed here. The bold font belongs to
        // the JFace registry and is not disposed.
        for(Color color: colors.values())
            color.dispose();
    }

}
