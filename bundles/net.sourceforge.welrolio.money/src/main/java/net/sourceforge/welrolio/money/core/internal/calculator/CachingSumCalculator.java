package net.sourceforge.welrolio.money.core.internal.calculator;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.util.Checkers;
import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.core.util.test.TestersOnly;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.Transaction;
import net.sourceforge.welrolio.money.core.calculator.ISumCalculator;
import net.sourceforge.welrolio.money.core.calculator.ISumCalculatorListener;

/**
 * Keeps a running sum over transactions that pass the prefilter. Those matching fromFilter count
 * negated and those matching toFilter count positive, each times its account type's multiplier. A
 * transaction matching both filters contributes twice. Each container event and each account type
 * change recounts the sum.
 */
public final class CachingSumCalculator implements ISumCalculator {

    /**
     * Listens to changes of accounts.
     * For each change of an account's type, we recalculate the sum.
     * 
     */
    private final class AccountTypeChangeForwarder implements IContainerChangeListener<ISpaceObject<Account>> {

        AccountTypeChangeForwarder() {
        }

        public void objectAdded(ISpaceObject<Account> t) {
        }

        /**
         * Only ACCOUNT_TYPE changes matter here, because the type supplies the multiplier. A type
         * change rebuilds the whole sum rather than adjusting only the transactions on that
         * account.
         */
        public void objectChanged(ISpaceObject<Account> t, PropertyChangeEvent evt) {
            if (!Account.ACCOUNT_TYPE.equals(evt.getProperty())) {
                return;
            }
            CachingSumCalculator.this.updateRecalculate();
        }

        public void objectRemoved(ISpaceObject<Account> t) {

        }

    }

    /**
     * Class that gets added as listener to the container.
     * Updates the internal state and forwards update events to user facing listeners.
     * The container's executor delivers the events on threads of their own, late and in any
     * order, when the transaction may already hold later values; so each event recounts the sum
     * from the current transactions.
     */
    private final class ContainerChangeForwarder implements IContainerChangeListener<ISpaceObject<Transaction>> {

        ContainerChangeForwarder() {
        }

        public void objectAdded(ISpaceObject<Transaction> t) {
            CachingSumCalculator.this.updateRecalculate();
        }

        public void objectChanged(ISpaceObject<Transaction> t, PropertyChangeEvent evt) {
            CachingSumCalculator.this.updateRecalculate();
        }

        public void objectRemoved(ISpaceObject<Transaction> t) {
            CachingSumCalculator.this.updateRecalculate();
        }
    }

    private final IFilter<ISpaceObject<Transaction>> fromFilter;
    /**
     * contains the transactions that match the from filter and prefilter
     */
    private final List<ISpaceObject<Transaction>> fromList = new ArrayList<ISpaceObject<Transaction>>();
    /**
     * The registered listeners for change events
     */
    private List<ISumCalculatorListener> listeners = new ArrayList<ISumCalculatorListener>();
    private final IFilter<ISpaceObject<Transaction>> preFilter;
    /**
     * Invariant: this equals the summed contributions of the members of fromList and toList.
     */
    private int sum;
    private final IFilter<ISpaceObject<Transaction>> toFilter;
    /**
     * contains the transactions that match the to filter and prefilter
     */
    private final List<ISpaceObject<Transaction>> toList = new ArrayList<ISpaceObject<Transaction>>();
    private final ISpaceObjectContainer<Transaction> transactionContainer;

    /**
     * Creates a new calculator object. Adds the internal listeners and starts the calculation.
     * 
     * @param preFilter
     *            the prefilter that determines which transactions are valid. Transactions that don't match will be ignored
     * @param fromFilter
     *            filters the transactions, that will be subtracted
     * @param toFilter
     *            filters the transactions, that will be added
     * @param transactionContainer
     *            the container for the transactions
     * @param accountContainer
     *            the container for the accounts
     * @see SumCalculatorRepository#getCalculator(IFilter, IFilter, IFilter) for instantiation
     * @see ISumCalculator for underlying business logic
     */
    public CachingSumCalculator(IFilter<ISpaceObject<Transaction>> preFilter,
            IFilter<ISpaceObject<Transaction>> fromFilter, IFilter<ISpaceObject<Transaction>> toFilter,
            ISpaceObjectContainer<Transaction> transactionContainer, ISpaceObjectContainer<Account> accountContainer) {
        Checkers.checkIfNotNull(preFilter, "preFilter");
        Checkers.checkIfNotNull(fromFilter, "fromFilter");
        Checkers.checkIfNotNull(toFilter, "toFilter");
        Checkers.checkIfNotNull(transactionContainer, "transactionContainer");
        Checkers.checkIfNotNull(accountContainer, "accountContainer");
        this.fromFilter = fromFilter;
        this.preFilter = preFilter;
        this.toFilter = toFilter;
        this.transactionContainer = transactionContainer;
        // The sum and lists are built from the current transactions before the listeners are
        // attached.
        init();
        // Registering with preFilter means only transactions that pass the prefilter produce add,
        // change and remove events here.
        transactionContainer.addListener(new ContainerChangeForwarder(), preFilter);
        accountContainer.addListener(new AccountTypeChangeForwarder());
    }

    /*
     * (non-Javadoc)
     * 
     * @see net.sourceforge.welrolio.money.core.calculator.ISumCalculator#addListener(net.sourceforge.welrolio.money.core.
     * calculator.ISumCalculatorListener)
     */
    public void addListener(ISumCalculatorListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Returns the amount of a transaction as counted for its from account: the negated amount multiplied
     * by the multiplier of the from account's type.
     * 
     * @param t
     *            the transaction
     * @return the signed amount
     */
    private int getFromAmount(ISpaceObject<Transaction> t) {
        // For example, amount 100 with a from-account multiplier of 1 gives -100.
        return -1 * t.get(Transaction.AMOUNT) *
                t.get(Transaction.FROM).get(Account.ACCOUNT_TYPE).getMultiplier();
    }

    /*
     * (non-Javadoc)
     * 
     * @see net.sourceforge.welrolio.money.core.calculator.ISumCalculator#getSum()
     */
    public synchronized int getSum() {
        return sum;
    }

    private int getToAmount(ISpaceObject<Transaction> t) {
        // This is not negated. For example, amount 100 with a to-account multiplier of 1 gives
        // +100.
        return t.get(Transaction.AMOUNT) *
                t.get(Transaction.TO).get(Account.ACCOUNT_TYPE).getMultiplier();
    }

    /*
     * (non-Javadoc)
     * 
     * @see net.sourceforge.welrolio.money.core.calculator.ISumCalculator#removeListener(net.sourceforge.welrolio.money.core.
     * calculator.ISumCalculatorListener)
     */
    public void removeListener(ISumCalculatorListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * This method is intended for tests only.
     * 
     * @return the set filter
     */
    @TestersOnly
    public IFilter<ISpaceObject<Transaction>> getFromFilter() {
        return this.fromFilter;
    }

    /**
     * This method is intended for tests only.
     * 
     * @return the set filter
     */
    @TestersOnly
    public IFilter<ISpaceObject<Transaction>> getPreFilter() {
        return this.preFilter;
    }

    /**
     * This method is intended for tests only.
     * 
     * @return the set filter
     */
    @TestersOnly
    public IFilter<ISpaceObject<Transaction>> getToFilter() {
        return this.toFilter;
    }

    /**
     * This method is intended for tests only.
     * 
     * @return the transactionContainer
     */
    @TestersOnly
    public ISpaceObjectContainer<Transaction> getTransactionContainer() {
        return this.transactionContainer;
    }

    void updateAdd(ISpaceObject<Transaction> transaction) {
        this.add(transaction);
        this.fireSumChanged();
    }

    @SuppressWarnings("unchecked")
    void updateChange(ISpaceObject<Transaction> transaction, PropertyChangeEvent evt) {
        // A description change cannot affect the sum, so listeners are not notified.
        if (evt.getProperty().equals(Transaction.DESCRIPTION)) {
            /* early return because there's nothing to do */
            return;
        }
        // To take back the old contribution, the changed property comes from the event's old value
        // and the others from the transaction's current state.
        boolean amountChange = evt.getProperty().equals(Transaction.AMOUNT);
        int amount =
                amountChange ? (Integer) evt.getOldValue() : transaction.get(Transaction.AMOUNT);
        boolean fromChange = evt.getProperty().equals(Transaction.FROM);
        ISpaceObject<Account> from =
                fromChange ? (ISpaceObject<Account>) evt.getOldValue() : transaction.get(Transaction.FROM);
        boolean toChange = evt.getProperty().equals(Transaction.TO);
        ISpaceObject<Account> to =
                toChange ? (ISpaceObject<Account>) evt.getOldValue() : transaction.get(Transaction.TO);
        // List membership records whether the transaction was counted, since the filters may judge
        // its new state differently.
        if (fromList.contains(transaction)) {
            // For example, amount 50 changed to 80 on a to-list member with multiplier 1. Here 50
            // is subtracted, then updateAdd adds 80, for a net +30.
            sum -= getFromAmount(amount, from);
            fromList.remove(transaction);
        }
        if (toList.contains(transaction)) {
            sum -= this.getToAmount(amount, to);
            toList.remove(transaction);
        }
        // Re-adds the transaction with its new values under the current filters and notifies
        // listeners.
        this.updateAdd(transaction);
    }

    synchronized void updateRecalculate() {
        init();
        this.fireSumChanged();
    }

    void updateRemove(ISpaceObject<Transaction> transaction) {
        this.remove(transaction);
        this.fireSumChanged();
    }

    private void add(ISpaceObject<Transaction> transaction) {
        if (this.fromFilter.evaluate(transaction)) {
            // The from and to filters are evaluated independently, so one transaction can land in
            // both lists.
            sum += getFromAmount(transaction);
            fromList.add(transaction);
        }
        if (this.toFilter.evaluate(transaction)) {
            sum += this.getToAmount(transaction);
            toList.add(transaction);
        }
    }

    private void fireSumChanged() {
        for (ISumCalculatorListener l : this.listeners) {
            // Listeners receive the new total after every add, change, remove or rebuild.
            l.sumChanged(this.sum);
        }
    }

    /**
     * Returns the amount as counted for the given from account: the negated amount multiplied
     * by the multiplier of the account's type.
     * 
     * @param amount
     *            amount of a transaction
     * @param fromAccount
     *            from account of a transaction
     * @return the signed amount
     */
    private int getFromAmount(int amount, ISpaceObject<Account> fromAccount) {
        return -1 * amount * fromAccount.get(Account.ACCOUNT_TYPE).getMultiplier();
    }

    private int getToAmount(int amount, ISpaceObject<Account> toAccount) {
        return amount * toAccount.get(Account.ACCOUNT_TYPE).getMultiplier();
    }

    private void init() {
        // Resetting the sum and clearing both lists together keeps the invariant between them
        // before recounting.
        sum = 0;
        fromList.clear();
        toList.clear();
        for (ISpaceObject<Transaction> transaction : transactionContainer.get(preFilter)) {
            this.add(transaction);
        }
    }

    private void remove(ISpaceObject<Transaction> transaction) {
        // Subtracts using the transaction's current values; list membership, not the filters'
        // current verdict, tells whether it was counted.
        if (fromList.contains(transaction)) {
            sum -= this.getFromAmount(transaction);
            fromList.remove(transaction);
        }
        if (toList.contains(transaction)) {
            sum -= this.getToAmount(transaction);
            toList.remove(transaction);
        }
    }
}
