package net.sourceforge.welrolio.money.ui;

/**
 * Implemented by views that show the data of one year, which TransactionsOutlineView sets.
 */
public interface IYearSetable {

	void setYear(int year);
}
