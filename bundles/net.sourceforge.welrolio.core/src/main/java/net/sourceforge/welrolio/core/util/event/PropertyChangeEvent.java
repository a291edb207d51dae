/*
 * Immutable event recording which property of a source changed, with its old and new values.
 */
package net.sourceforge.welrolio.core.util.event;

import java.util.EventObject;

public final class PropertyChangeEvent<T> extends EventObject {
	private static final long serialVersionUID = 1L;
	private final Property<T> property;
	private final T oldValue;
	private final T newValue;

	public PropertyChangeEvent(Object source, Property<T> property, T oldValue, T newValue) {
		super(source);

		this.newValue = newValue;
		this.oldValue = oldValue;
		this.property = property;
	}

	public T getNewValue() {
		return this.newValue;
	}

	public T getOldValue() {
		return this.oldValue;
	}

	public Property<T> getProperty() {
		return this.property;
	}
	
	@Override
	public String toString() {
		// E.g. a source printing as "src" gives "src (size [class java.lang.Integer]: 1 --> 2)";
		// null values print as "null".
		return	this.getSource().toString() + " (" +
				this.property.toString() + ": " +
				this.oldValue + " --> " + this.newValue + ")";
	}

}
