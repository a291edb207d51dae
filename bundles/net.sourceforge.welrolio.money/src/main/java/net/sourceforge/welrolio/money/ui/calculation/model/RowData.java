/*
 * Holds one row of the calculation table. It keeps the filter that picks the row's transactions
 * and the filter that picks its accounts. It also keeps the label for the name columns and the
 * type that decides the font. Values are set only in the constructors.
 */
package net.sourceforge.welrolio.money.ui.calculation.model;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.Transaction;

public class RowData {

    private IFilter<ISpaceObject<Transaction>> transactionFilter;
    private IFilter<ISpaceObject<Account>> accountFilter;
    private String name;
    private RowDataType type;


    /**
     * Defaults the type to NORMAL, so the row is drawn in the regular font.
     */
    public RowData(IFilter<ISpaceObject<Transaction>> transactionFilter, IFilter<ISpaceObject<Account>> filter, String name) {
        this(transactionFilter, filter, name, RowDataType.NORMAL);
    }

    public RowData(IFilter<ISpaceObject<Transaction>> transactionFilter, IFilter<ISpaceObject<Account>> filter, String name, RowDataType type) {
        this.transactionFilter = transactionFilter;
        this.accountFilter = filter;
        this.name = name;
        this.type = type;
    }


    public IFilter<ISpaceObject<Account>> getAccountFilter() {
        return accountFilter;
    }


    public IFilter<ISpaceObject<Transaction>> getTransactionFilter() {
        return transactionFilter;
    }


    public String getName() {
        return name;
    }


    public RowDataType getType() {
        return type;
    }
}
