/*
 * Builds property sheet sources for transactions, with editable date, source and target account,
 * amount and description. Each call reads the current accounts from the money account container
 * and offers them as the choices for both account fields.
 */
package net.sourceforge.welrolio.money.ui;

import java.text.DateFormat;
import java.util.List;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.properties.ComboBoxProperty;
import net.sourceforge.welrolio.core.ui.properties.DateProperty;
import net.sourceforge.welrolio.core.ui.properties.IntegerProperty;
import net.sourceforge.welrolio.core.ui.properties.PropertySourceAdapter;
import net.sourceforge.welrolio.core.ui.properties.TextProperty;
import net.sourceforge.welrolio.core.util.factory.IAdapterFactory;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.MoneyFacade;
import net.sourceforge.welrolio.money.core.Transaction;

import org.eclipse.ui.views.properties.IPropertySource;

public class TransactionPropertySourceAdapterFactory
implements
IAdapterFactory<ISpaceObject<Transaction>, IPropertySource> {

	public IPropertySource createAdapter(ISpaceObject<Transaction> s) {
		PropertySourceAdapter<Transaction> adapter = new PropertySourceAdapter<Transaction>(s);
		// The account list is read once, when the adapter is created, and the same list serves as
		// the choices for both From and To.
		List<ISpaceObject<Account>> accounts = MoneyFacade.getAccountContainer().get();
		
		// The date is shown and parsed with the default date style of the default locale.
		DateFormat formatter = DateFormat.getDateInstance();
		
		adapter.putProperty(new DateProperty(Transaction.DATE, "Date", formatter));
		adapter.putProperty(new ComboBoxProperty(Transaction.FROM, "From", accounts));
		adapter.putProperty(new ComboBoxProperty(Transaction.TO, "To", accounts));
		// The amount is edited as a plain integer; the transactions table shows the same value
		// through CentsToEuroFormatter.
		adapter.putProperty(new IntegerProperty(Transaction.AMOUNT, "Amount"));
		adapter.putProperty(new TextProperty(Transaction.DESCRIPTION, "Description"));
		return adapter;
	}

	public Class<IPropertySource> getAdapterClass() {
		return IPropertySource.class;
	}

	public Class<ISpaceObject<Transaction>> getAdaptedClass() {
		return (Class<ISpaceObject<Transaction>>) (Class) ISpaceObject.class;
	}	

}
