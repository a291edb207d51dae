/*
 * Maps an account field between its stored text, a decimal ID, and the account object, resolving
 * IDs through the local resolver and writing back the key's ID.
 */
package net.sourceforge.welrolio.money.core.internal.converter;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.io.IFieldConverter;
import net.sourceforge.welrolio.core.space.io.ILocalResolver;
import net.sourceforge.welrolio.core.util.key.Key;
import net.sourceforge.welrolio.core.util.text.ParseException;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.internal.NullAccount;

public class AccountPropertyConverter implements IFieldConverter<ISpaceObject<Account>> {

    public ISpaceObject<Account> parse(String value, ILocalResolver resolver) throws ParseException {
        try {
            long accountID = Long.parseLong(value);
            // the null ID stands for "no account"
            if (accountID == Key.NULL_ID) return new NullAccount();
            return resolver.get(Key.createKey("account", accountID));
        } catch (NumberFormatException e) {
            return new NullAccount();
        }
    }

    public String format(ISpaceObject<Account> t) {
        // Writes the bare key ID, the same decimal form parse reads back.
        return Long.toString(t.getKey().getID());
    }
    
}
