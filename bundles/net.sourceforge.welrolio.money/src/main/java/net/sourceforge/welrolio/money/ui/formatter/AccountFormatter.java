/*
 * Renders an account as text by joining its account type's prefix with its name, which is read
 * through a property formatter keyed on Account.NAME.
 */
package net.sourceforge.welrolio.money.ui.formatter;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.text.PropertyFormatter;
import net.sourceforge.welrolio.core.util.text.IFormatter;
import net.sourceforge.welrolio.core.util.text.NullFormatter;
import net.sourceforge.welrolio.money.core.Account;

public class AccountFormatter implements IFormatter<ISpaceObject<Account>>
{

    /**
     * Built once per instance and reused on every call, it takes the account's NAME property and
     * passes it to a NullFormatter.
     */
    private final IFormatter<ISpaceObject<Account>> nameFormatter = new PropertyFormatter<String, Account>(
        new NullFormatter(), Account.NAME);

    @Override
    public String format(final ISpaceObject<Account> account)
    {
        // Output is the type prefix, one space, then the name.
        return account.get(Account.ACCOUNT_TYPE).getPrefix() + " "
            + nameFormatter.format(account);
    }

}
