package net.sourceforge.welrolio.money.core.filter;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.Transaction;

/**
 * A specific filter for transactions filtering only some {@link Account} elements. If such a {@link Account} element is a part of the
 * FROM relation of a {@link Transaction} element. The decision whether a {@link Account} element is filtered out or not
 * is determined by a given {@link IFilter} implementation.
 * 
 */
public class FromFilter extends TransactionByAccountFilter {

	public FromFilter(IFilter<ISpaceObject<Account>> accountFilter) {
		super(accountFilter);
	}

	/**
	 * Feeds the FROM account to the account filter, so an account that only appears as TO is
	 * judged on the other account.
	 */
	@Override
	protected ISpaceObject<Account> getAccount(ISpaceObject<Transaction> t) {
		return t.get(Transaction.FROM);
	}

	@Override
	public String toString() {
		// Yields e.g. "FROM(ACCOUNTTYPE(...))" when wrapping an AccountTypeFilter.
		return new StringBuilder("FROM(").append(getAccountFilter()).append(")").toString();
	}

}
