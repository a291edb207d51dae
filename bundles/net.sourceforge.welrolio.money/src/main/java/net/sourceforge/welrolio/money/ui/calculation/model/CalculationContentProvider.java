/*
 * Turns the account and transaction containers into the table's rows for one year and keeps the
 * table current. inputChanged stores the viewer and turns the Integer input into a year filter on
 * transaction DATE. getElements builds a fresh list of RowData, each pairing an account filter
 * with that year filter. The constructor registers a ViewerUpdater on the transaction container
 * and dispose removes it. While registered, any transaction change refreshes the viewer, which
 * calls getElements again.
 */
package net.sourceforge.welrolio.money.ui.calculation.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.space.SpaceObjectPropertyFilter;
import net.sourceforge.welrolio.core.util.date.YearFilter;
import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;
import net.sourceforge.welrolio.core.util.filter.AndFilter;
import net.sourceforge.welrolio.core.util.filter.EqualsFilter;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.core.util.filter.OrFilter;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.AccountType;
import net.sourceforge.welrolio.money.core.Transaction;
import net.sourceforge.welrolio.money.core.calculator.ISumCalculatorRepository;
import net.sourceforge.welrolio.money.core.filter.AccountTypeFilter;
import net.sourceforge.welrolio.money.core.filter.TransactionAccountFilter;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.PlatformUI;

/**
 * Provides the TableViewer with the Account-hierarchie
 * and the sum calculations. Registers and notifies
 * if something changes.
 */
public class CalculationContentProvider implements IStructuredContentProvider {

    /**
     * Treats every add, remove or change of a transaction the same way, with a full refresh of the
     * viewer.
     */
    private final class ViewerUpdater implements IContainerChangeListener<ISpaceObject<Transaction>> {
        public void objectAdded(ISpaceObject<Transaction> object) {
            refresh();
        }

        public void objectRemoved(ISpaceObject<Transaction> object) {
            refresh();
        }

        public void objectChanged(ISpaceObject<Transaction> object, PropertyChangeEvent evt) {
            refresh();
        }

        /**
         * syncExec runs the refresh on the display's UI thread and blocks the caller until it
         * finishes. The disposed check skips the refresh once the table's control is gone.
         */
        private void refresh() {
            PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
                public void run() {
                    if (!viewer.getControl().isDisposed()) {
                        viewer.refresh();
                    }
                }
            });

        }
    }

    /**
     * Label of the row that combines ISSUE and REVENUE accounts.
     */
    private static final String SUM_ROW_NAME = "SUM";

    private ViewerUpdater updater = new ViewerUpdater();
    private Viewer viewer;
    private SpaceObjectPropertyFilter<Transaction, Date> yearFilter;
    private ISumCalculatorRepository calculatorRepository;
    private final ISpaceObjectContainer<Account> accountContainer;
    private final ISpaceObjectContainer<Transaction> transactionContainer;


    /**
     * Only accountContainer is checked for null. The listener registered here stays on the
     * container until dispose removes it.
     */
    public CalculationContentProvider(ISpaceObjectContainer<Account> accountContainer, ISpaceObjectContainer<Transaction> transactionContainer, ISumCalculatorRepository calculatorRepository) {
        if(accountContainer == null)
            throw new IllegalArgumentException("accountContainer must not be null");
        this.accountContainer = accountContainer;
        this.calculatorRepository = calculatorRepository;
        this.transactionContainer = transactionContainer;
        transactionContainer.addListener(updater);
    }

    public void dispose() {
        transactionContainer.removeListener(updater);
    }


    /**
     * inputElement is not read; the year comes from yearFilter. With two issue accounts, one
     * revenue account and one extraordinary account, this gives seven rows: ISSUE, i1, i2,
     * REVENUE, r1, SUM, e1.
     */
    public Object[] getElements(Object inputElement) {
        // No year is set yet, as after setInput(null), so the table gets no rows.
        if(yearFilter == null)
            return new RowData[0];
        List<RowData> result = new ArrayList<RowData>();

        addAccountsAndSummary(result, AccountType.ISSUE);
        addAccountsAndSummary(result, AccountType.REVENUE);
        // SUM matches accounts of either of these two types, so EXTRAORDINARY accounts are left
        // out of it and are listed after it with no header row.
        IFilter<ISpaceObject<Account>> filter = new OrFilter<ISpaceObject<Account>>(new AccountTypeFilter(AccountType.ISSUE), new AccountTypeFilter(AccountType.REVENUE));
        result.add(createRowData(filter, SUM_ROW_NAME, RowDataType.IMPORTANT));

        addAccounts(result, new AccountTypeFilter(AccountType.EXTRAORDINARY));
        return result.toArray();
    }


    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // newInput must be null or an Integer, or the cast throws. Rows built earlier keep the old
        // filter until getElements runs again.
        yearFilter = newInput != null ? new SpaceObjectPropertyFilter<Transaction, Date>(Transaction.DATE, new YearFilter((Integer)newInput)) : null;
        this.viewer = viewer;
    }


    /**
     * Adds a bold header row, named by the type's toString and matching every account of that
     * type, followed by one row per such account.
     */
    private void addAccountsAndSummary(List<RowData> result, AccountType accountType) {
        AccountTypeFilter typeFilter = new AccountTypeFilter(accountType);
        result.add(createRowData(typeFilter, accountType.toString(), RowDataType.IMPORTANT));
        addAccounts(result, typeFilter);
    }


    private void addAccounts(List<RowData> result, AccountTypeFilter typeFilter) {
        List<ISpaceObject<Account>> accounts = accountContainer.get(typeFilter);
        for(ISpaceObject<Account> account: accounts) {
            // EqualsFilter matches only this account, so the row's amounts come from its own
            // transactions; the shown name is its NAME property.
            result.add(createRowData(new EqualsFilter<ISpaceObject<Account>>(account), account.get(Account.NAME), RowDataType.NORMAL));
        }
    }


    private RowData createRowData(IFilter<ISpaceObject<Account>> accountFilter, String name, RowDataType type) {
        // The row keeps transactions whose account passes accountFilter and whose DATE falls in
        // the current year. getElements calls this only after it has checked that yearFilter is
        // set.
        AndFilter<ISpaceObject<Transaction>> transactionFilter = new AndFilter<ISpaceObject<Transaction>>(new TransactionAccountFilter(accountFilter), yearFilter);
        return new RowData(transactionFilter, accountFilter, name, type);
    }


    /**
     * Requires a year to have been set; the year is read back from the YearFilter inside
     * yearFilter.
     */
    public int getYear() {
        return ((YearFilter)yearFilter.getPropertyValueFilter()).getYear();
    }

}
