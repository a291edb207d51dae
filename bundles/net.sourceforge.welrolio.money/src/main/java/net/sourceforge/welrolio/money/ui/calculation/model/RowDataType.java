package net.sourceforge.welrolio.money.ui.calculation.model;

/**
 * Defines some row data types. The types are used to
 * determine the font which shall be displayed.
 */
public enum RowDataType {

    /**
     * IMPORTANT rows are drawn in bold; NORMAL rows use the default font.
     */
    NORMAL,
    IMPORTANT;
}
