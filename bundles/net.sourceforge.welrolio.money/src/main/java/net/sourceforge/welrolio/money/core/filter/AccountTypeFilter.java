/*
 * Accepts accounts whose kind is the one given at construction, compared by identity. Equality and
 * hash follow that kind, so two filters for the same kind are interchangeable, and toString
 * renders it as ACCOUNTTYPE(kind).
 */
package net.sourceforge.welrolio.money.core.filter;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.AccountType;

public class AccountTypeFilter implements IFilter<ISpaceObject<Account>> {

	private final AccountType type;

	public AccountTypeFilter(AccountType type) {
		this.type = type;
	}

	public boolean evaluate(ISpaceObject<Account> t) {
		if (type == t.get(Account.ACCOUNT_TYPE)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		// Exact class match, so a subclass instance is never equal to this one.
		if (!AccountTypeFilter.class.equals(obj.getClass()))
			return false;
		AccountTypeFilter other = (AccountTypeFilter) obj;
		if (other.type == type)
			return true;

		return false;
	}

	@Override
	public int hashCode() {
		return type.hashCode();
	}

	@Override
	public String toString() {
		return new StringBuilder("ACCOUNTTYPE(").append(type).append(")").toString();
	}

}
