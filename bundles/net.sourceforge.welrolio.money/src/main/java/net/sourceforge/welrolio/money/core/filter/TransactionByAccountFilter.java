/*
 * Base for transaction filters that take one account out of a transaction through the subclass's
 * getAccount and pass it to a wrapped account filter. Equality needs the same concrete class and
 * an equal wrapped filter.
 */
package net.sourceforge.welrolio.money.core.filter;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.Transaction;

public abstract class TransactionByAccountFilter implements IFilter<ISpaceObject<Transaction>> {

	private final IFilter<ISpaceObject<Account>> accountFilter;

	public TransactionByAccountFilter(IFilter<ISpaceObject<Account>> filter) {
		this.accountFilter = filter;
	}

	@Override
	public final boolean equals(Object obj) {
		// getClass() keeps a FromFilter and a ToFilter over the same account filter unequal,
		// although their hashes match.
		if (!getClass().equals(obj.getClass()))
			return false;
		TransactionByAccountFilter other = (TransactionByAccountFilter) obj;
		return accountFilter.equals(other.accountFilter);
	}

	public final boolean evaluate(ISpaceObject<Transaction> t) {
		return accountFilter.evaluate(getAccount(t));
	}

	@Override
	public final int hashCode() {
		return accountFilter.hashCode();
	}

	/**
	 * Subclasses return the account on one side of the transaction; it goes straight to the
	 * wrapped filter.
	 */
	protected abstract ISpaceObject<Account> getAccount(ISpaceObject<Transaction> t);

	protected final IFilter<ISpaceObject<Account>> getAccountFilter() {
		return accountFilter;
	}

}
