package net.sourceforge.welrolio.money.core.filter;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.Transaction;

/**
 * Accepts {@link Transaction} elements if at least one part of the {@link Transaction} relation, i.e. FROM or TO, is
 * associated to an {@link Account} element accepted by the given {@link IFilter}.
 * 
 */
public class TransactionAccountFilter implements IFilter<ISpaceObject<Transaction>> {

	private final IFilter<ISpaceObject<Account>> accountFilter;

	public TransactionAccountFilter(IFilter<ISpaceObject<Account>> filter) {
		this.accountFilter = filter;
	}

	public boolean evaluate(ISpaceObject<Transaction> t) {
		// Non-short-circuit "|" evaluates the account filter on both FROM and TO every time; "||"
		// would skip TO whenever FROM already matches.
		return (accountFilter.evaluate(t.get(Transaction.FROM)) | accountFilter.evaluate(t.get(Transaction.TO)));
	}

	@Override
	public boolean equals(Object obj) {
		if (!TransactionAccountFilter.class.equals(obj.getClass()))
			return false;
		TransactionAccountFilter other = (TransactionAccountFilter) obj;
		// Equality and hash rest on the wrapped account filter, so two instances around equal
		// filters are interchangeable as keys.
		return other.accountFilter.equals(accountFilter);
	}

	@Override
	public int hashCode() {
		return accountFilter.hashCode();
	}

	@Override
	public String toString() {
		return new StringBuilder("ACCOUNT(").append(accountFilter).append(")").toString();
	}

}
