package net.sourceforge.welrolio.money.core.filter;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.Transaction;

/**
 * A specific filter for transactions filtering only some {@link Account} elements. If such a {@link Account} element is a part of the
 * TO relation of a {@link Transaction} element. The decision whether a {@link Account} element is filtered out or not
 * is determined by a given {@link IFilter} implementation.
 * 
 */
public class ToFilter extends TransactionByAccountFilter {

	public ToFilter(IFilter<ISpaceObject<Account>> accountFilter) {
		super(accountFilter);
	}

	/**
	 * Feeds the TO account to the account filter; the FROM side is never examined.
	 */
	@Override
	protected ISpaceObject<Account> getAccount(ISpaceObject<Transaction> t) {
		return t.get(Transaction.TO);
	}

	@Override
	public String toString() {
		// Yields e.g. "TO(ACCOUNTTYPE(...))" when wrapping an AccountTypeFilter.
		return new StringBuilder("TO(").append(getAccountFilter()).append(")").toString();
	}

}
