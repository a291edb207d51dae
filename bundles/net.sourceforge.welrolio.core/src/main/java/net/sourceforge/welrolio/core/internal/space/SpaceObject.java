/*
 * Represents one object of a space type: a map of property values, each seeded with its property's
 * default, plus a key that decides identity. get and set accept only properties that were seeded.
 * set notifies the backend listener, then the registered listeners, then the test delegate, and
 * does so only when the value really changes. The IBackendSupport adapter resolves to the object
 * itself; all other adapters are requested from the type.
 */
package net.sourceforge.welrolio.core.internal.space;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.util.Checkers;
import net.sourceforge.welrolio.core.util.event.IPropertyChangeListener;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;
import net.sourceforge.welrolio.core.util.event.PropertyChangeSupport;
import net.sourceforge.welrolio.core.util.key.Key;
import net.sourceforge.welrolio.core.util.test.TestersOnly;

import org.eclipse.core.runtime.PlatformObject;

public final class SpaceObject<T> extends PlatformObject implements ISpaceObject<T>,
		IBackendSupport {

	private IPropertyChangeListener backendListener;

	private PropertyChangeSupport delegate = new PropertyChangeSupport();

	private final Key key;

	private ISpaceObjectTestDelegate testDelegate = new NullSpaceObjectTestDelegate();

	private final IType<T> type;

	private final Map<Property, Object> values = new HashMap<Property, Object>();

	public SpaceObject(IType<T> type) {
		Checkers.checkIfNotNull(type, "type");
		this.type = type;
		// A fresh key comes from the type's key factory; the second constructor builds the key
		// from a given id instead.
		this.key = type.getKeyFactory().generateKey();
		for (Property property : type.getProperties()) {
			// Seeding every property fixes the key set that checkContainsProperty later accepts.
			values.put(property, property.getDefaultValue());
		}
		
	}

	public SpaceObject(IType<T> type, long id) {
		Checkers.checkIfNotNull(type, "type");
		this.type = type;
		this.key = type.getKeyFactory().generateKey(id);
		for (Property property : type.getProperties()) {
			values.put(property, property.getDefaultValue());
		}
	}

	public synchronized void addPropertyChangeListener(IPropertyChangeListener l) {
		delegate.addPropertyChangeListener(l);
	}

	/**
	 * Equality and hashCode both rest on the key alone, so two objects with equal keys are equal
	 * whatever their values.
	 */
	@Override
	public final boolean equals(Object o) {
		if (o == null)
			return false;
		if (!(o instanceof ISpaceObject))
			return false;
		ISpaceObject so = (ISpaceObject) o;
		return so.getKey().equals(key);
	}

	public synchronized <S> S get(Property<S> property) {
		Checkers.checkIfNotNull(property, "property");
		checkContainsProperty(property);
		// The value is cast through the property's class, so a stored value of another class fails
		// with ClassCastException.
		return property.getPropertyClass().cast(values.get(property));
	}

	@SuppressWarnings("unchecked")
	public Object getAdapter(Class adapter) {
		return getGenericAdapter(adapter);
	}

	public IPropertyChangeListener getBackendListener() {
		return backendListener;
	}

	public <T> T getGenericAdapter(Class<T> clazz) {
		// The backend listener hook is served by this object itself; every other adapter class is
		// delegated to the type.
		if (IBackendSupport.class.equals(clazz)) {
			return clazz.cast(this);
		}
		return type.createAdapter(clazz, this);
	}

	public Key getKey() {
		return key;
	}

	public synchronized List<IPropertyChangeListener> getListeners() {
		return delegate.getListeners();
	}

	public synchronized Set<Property> getProperties() {
		// Returns the map's own key set, a live view rather than a copy.
		return values.keySet();
	}

	@TestersOnly
	public ISpaceObjectTestDelegate getTestDelegate() {
		return testDelegate;
	}

	public IType<T> getType() {
		return type;
	}

	@Override
	public final int hashCode() {
		return key.hashCode();
	}

	public synchronized void removePropertyChangeListener(IPropertyChangeListener l) {
		delegate.removePropertyChangeListener(l);
	}

	public synchronized <S> void set(Property<S> property, S newValue) {
		Checkers.checkIfNotNull(property, "property");
		checkContainsProperty(property);
		// The same reference, including null replaced by null, leaves the value and the listeners
		// untouched.
		if (newValue == get(property)) {
			return;
		}
		// An equal value also counts as no change: replacing "a" with a distinct but equal "a"
		// fires nothing, while setting null over "a" skips this test and fires.
		if (newValue != null && newValue.equals(get(property))) {
			return;
		}
		S oldValue = get(property);
		values.put(property, newValue);
		// Fired while this object's lock is held, so listeners run under that lock.
		firePropertyChange(new PropertyChangeEvent<S>(this, property, oldValue, get(property)));
	}

	public synchronized void setBackendListener(IPropertyChangeListener listener) {
		backendListener = listener;
	}

	@TestersOnly
	public void setTestDelegate(ISpaceObjectTestDelegate testDelegate) {
		this.testDelegate = testDelegate;
	}

	@Override
	public String toString() {
		return getType() + "[" + values + "]";
	}

	@SuppressWarnings("unchecked")
	protected void firePropertyChange(PropertyChangeEvent e) {
		if (backendListener != null) {
			backendListener.propertyChange(e);
		}
		delegate.firePropertyChange(e);
		testDelegate.afterFirePropertyChange(e);
	}

	private <S> void checkContainsProperty(Property<S> property) {
		// Guards get and set against properties the type did not declare when this object was
		// built.
		if (!values.containsKey(property)) {
			throw new IllegalArgumentException("property " + property + " is not contained in "
					+ values.keySet() + " (type: " + type + ")");
		}
	}
}
