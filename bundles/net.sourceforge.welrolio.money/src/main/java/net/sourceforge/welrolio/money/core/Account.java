/*
 * Defines the account kind of space object: its type key, its class token and two properties, a
 * name defaulting to "new account" and a kind defaulting to CASH. Each property is paired with a
 * text converter when an instance is built.
 */
package net.sourceforge.welrolio.money.core;

import net.sourceforge.welrolio.core.space.io.AbstractPropertiesConfigurator;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.text.EnumConverter;
import net.sourceforge.welrolio.core.util.text.NullConverter;

public final class Account extends AbstractPropertiesConfigurator {

	public static final String TYPE = "account";

	public static final Class<Account> TYPE_CLASS = Account.class;

	/**
	 * The name of an account.
	 */
	public static final Property<String> NAME = new Property<String>("name", String.class, "new account");

	/**
	 * The kind of an account.
	 */
	public static final Property<AccountType> ACCOUNT_TYPE = new Property<AccountType>("type", AccountType.class,
			AccountType.CASH);

	public Account() {
		putConverter(NAME, new NullConverter());
		// The enum converter is handed AccountType.class, the one type it works with for this
		// property.
		putConverter(ACCOUNT_TYPE, new EnumConverter<AccountType>(AccountType.class));
	}

}
