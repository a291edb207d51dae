/*
 * Builds property sheet sources for account objects, exposing an editable name as text and the
 * account type as a choice among all AccountType values. Each call to createAdapter wraps the
 * given account in a new adapter.
 */
package net.sourceforge.welrolio.money.ui;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.properties.ComboBoxProperty;
import net.sourceforge.welrolio.core.ui.properties.PropertySourceAdapter;
import net.sourceforge.welrolio.core.ui.properties.TextProperty;
import net.sourceforge.welrolio.core.util.factory.IAdapterFactory;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.AccountType;

import org.eclipse.ui.views.properties.IPropertySource;

public final class AccountPropertySourceAdapterFactory
implements
IAdapterFactory<ISpaceObject<Account>, IPropertySource> {

	public IPropertySource createAdapter(ISpaceObject<Account> s) {
		PropertySourceAdapter<Account> adapter = new PropertySourceAdapter<Account>(s);
		// The enum values are copied into a list, in declaration order, because the combo box
		// property takes its choices as a list.
		List<AccountType> typeList = new ArrayList<AccountType>();
		for (AccountType type : AccountType.values()) {
			typeList.add(type);
		}
		
		adapter.putProperty(new TextProperty(Account.NAME, "Name"));
		adapter.putProperty(new ComboBoxProperty(Account.ACCOUNT_TYPE, "Type", typeList));
		return adapter;
	}

	public Class<IPropertySource> getAdapterClass() {
		return IPropertySource.class;
	}

	public Class<ISpaceObject<Account>> getAdaptedClass() {
		// A class literal cannot carry generic arguments, so the raw ISpaceObject class is cast
		// through the raw Class type to the generic form.
		return (Class<ISpaceObject<Account>>) (Class) ISpaceObject.class;
	}	

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		return null;
	}
}
