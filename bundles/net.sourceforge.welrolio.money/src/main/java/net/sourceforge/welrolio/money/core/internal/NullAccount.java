/*
 * Stands in for a missing account: a fixed name of "-" and the CASH account type are kept in a map
 * and read back through get, while every setter and listener method does nothing and several
 * getters return null. Any two instances compare equal and share one hash, and toString shows the
 * fixed name.
 */
package net.sourceforge.welrolio.money.core.internal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.util.INullObject;
import net.sourceforge.welrolio.core.util.event.IPropertyChangeListener;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.key.Key;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.AccountType;

import org.eclipse.core.runtime.PlatformObject;

public class NullAccount extends PlatformObject implements ISpaceObject<Account>, INullObject {
    private static final String NULL_ACCOUNT_NAME = "-";

    /**
     * Filled only by the constructor; set never writes to it, so get returns the name and the type
     * and null for any other property.
     */
    private Map<Property, Object> values = new HashMap<Property, Object>();

    public NullAccount() {
        values.put(Account.NAME, NULL_ACCOUNT_NAME);
        values.put(Account.ACCOUNT_TYPE, AccountType.CASH);
    }

    public void addPropertyChangeListener(IPropertyChangeListener l) {
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on the class, so any instance matches any other, in line with
        // hashCode.
        return obj instanceof NullAccount;
    }

    @Override
    public int hashCode() {
        // All instances are equal, so they share one hash.
        return NullAccount.class.hashCode();
    }

    public Object get(Property property) {
        return values.get(property);
    }

    public IPropertyChangeListener getBackendListener() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getGenericAdapter(Class<T> clazz) {
        return null;
    }

    public Key getKey() {
        // Builds a new null key on each call from the "account" label, so nothing here keeps key
        // state.
        return Key.createNullKey("account");
    }

    public List<IPropertyChangeListener> getListeners() {
        return null;
    }

    public Set<Property> getProperties() {
        return null;
    }

    public IType<Account> getType() {
        return CoreFacade.getType(Account.TYPE_CLASS);
    }

    public void removePropertyChangeListener(IPropertyChangeListener l) {
    }

    public void set(Property property, Object newValue) {

    }

    public void setBackendListener(IPropertyChangeListener listener) {
    }

    @Override
    public String toString() {
        // Always yields "-", because NAME is put in the constructor and never changed.
        return (String) get(Account.NAME);
    }

}
