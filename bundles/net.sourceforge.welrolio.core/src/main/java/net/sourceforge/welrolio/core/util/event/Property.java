/*
 * Describes a named, typed property whose default value comes from a factory, so each
 * getDefaultValue call asks the factory again. Equality is by identity while the hash is by name,
 * so two properties with the same name stay distinct map keys that share a hash bucket.
 */
package net.sourceforge.welrolio.core.util.event;

import net.sourceforge.welrolio.core.util.factory.IFactory;
import net.sourceforge.welrolio.core.util.factory.NullFactory;

public final class Property<S> {
	private final IFactory<S> defaultValueFactory;
	private final String name;
	private final Class<S> propertyClass;

	public Property(String name, Class<S> propertyClass, IFactory<S> defaultValueFactory) {
		this.name = name;
		this.propertyClass = propertyClass;
		this.defaultValueFactory = defaultValueFactory;
	}
	
	public Property(String name, Class<S> propertyClass, S defaultValue) {
		this(name, propertyClass, new NullFactory<S>(defaultValue));
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;

		return false;
	}

	public S getDefaultValue() {
		return this.defaultValueFactory.create();
	}

	public String getName() {
		return name;
	}

	public Class<S> getPropertyClass() {
		return propertyClass;
	}

	@Override
	public int hashCode() {
		// Consistent with identity equality, because one instance always keeps one name.
		return this.name.hashCode();
	}
	
	@Override
	public String toString() {
		return this.name + " [" + this.propertyClass.toString() + "]"; 
	}

}
