/*
 * Defines the transaction kind of space object. Its properties are an integer amount defaulting to
 * 0, a date whose default comes from a current-date factory, a description defaulting to empty
 * text, and from and to account references each defaulting to a NullAccount. The constructor pairs
 * every property with a converter, and both account sides use the same converter type.
 */
package net.sourceforge.welrolio.money.core;

import java.text.DateFormat;
import java.util.Date;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.io.AbstractPropertiesConfigurator;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.factory.CurrentDateFactory;
import net.sourceforge.welrolio.core.util.text.DateConverter;
import net.sourceforge.welrolio.core.util.text.IntegerConverter;
import net.sourceforge.welrolio.core.util.text.NullConverter;
import net.sourceforge.welrolio.money.core.internal.NullAccount;
import net.sourceforge.welrolio.money.core.internal.converter.AccountPropertyConverter;

public final class Transaction extends AbstractPropertiesConfigurator {

	public static final Property<Integer> AMOUNT = new Property<Integer>("amount", Integer.class, new Integer(0));

	public static final Property<Date> DATE = new Property<Date>("date", Date.class, new CurrentDateFactory());

	public static final Property<String> DESCRIPTION = new Property<String>("description", String.class, "");

	public static final Property<ISpaceObject<Account>> FROM = new Property<ISpaceObject<Account>>("from",
			(Class<ISpaceObject<Account>>) (Class) ISpaceObject.class, new NullAccount());

	public static final Property<ISpaceObject<Account>> TO = new Property<ISpaceObject<Account>>("to",
			(Class<ISpaceObject<Account>>) (Class) ISpaceObject.class, new NullAccount());

	public static final Class<Transaction> TYPE_CLASS = Transaction.class;

	public static final String TYPE_NAME = "transaction";

	public Transaction() {
		putConverter(DESCRIPTION, new NullConverter());
		putConverter(AMOUNT, new IntegerConverter());
		// The converter gets the default locale's date-only format, with no time-of-day style.
		putConverter(DATE, new DateConverter(DateFormat.getDateInstance()));
		putConverter(TO, new AccountPropertyConverter());
		putConverter(FROM, new AccountPropertyConverter());
	}

}
