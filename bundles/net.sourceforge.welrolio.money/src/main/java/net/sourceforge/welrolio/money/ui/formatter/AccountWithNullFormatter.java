/*
 * Builds an account formatter by handing an AccountFormatter and the text "-" to
 * NullObjectFormatterDecorator, which decides when that text replaces the wrapped output.
 */
package net.sourceforge.welrolio.money.ui.formatter;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.text.NullObjectFormatterDecorator;
import net.sourceforge.welrolio.money.core.Account;

public class AccountWithNullFormatter extends
		NullObjectFormatterDecorator<ISpaceObject<Account>>
{

	public AccountWithNullFormatter()
	{
		super(new AccountFormatter(), "-");
	}

}
