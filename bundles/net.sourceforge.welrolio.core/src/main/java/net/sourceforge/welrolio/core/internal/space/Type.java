package net.sourceforge.welrolio.core.internal.space;

import java.util.Set;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.factory.IAdapterFactory;
import net.sourceforge.welrolio.core.util.key.IKeyFactory;
import net.sourceforge.welrolio.core.util.key.KeyFactory;

/**
 * A type as declared in the extension registry: its name, class, properties, the adapter
 * factories registered for it and a key factory of its own.
 */
public final class Type<T> implements IType<T> {

	private final String name;

	private final Set<Property> properties;

	private final Class<T> typeClass;

	private final Set<IAdapterFactory> adapterFactories;

	private final IKeyFactory keyFactory;

	public Type(String name, Set<Property> properties, Class<T> typeClass,
			Set<IAdapterFactory> adapterFactories) {
		this.name = name;
		this.properties = properties;
		this.typeClass = typeClass;
		this.adapterFactories = adapterFactories;
		this.keyFactory = new KeyFactory(name);
	}

	/**
	 * Asks the factory whose adapter class is the requested one; null when there is none.
	 */
	@SuppressWarnings("unchecked")
	public <S> S createAdapter(Class<S> adapterClass, ISpaceObject<T> spaceObject) {
		for (IAdapterFactory factory : adapterFactories) {
			if (adapterClass.equals(factory.getAdapterClass())) {
				return adapterClass.cast(factory.createAdapter(spaceObject));
			}
		}
		return null;
	}

	public IKeyFactory getKeyFactory() {
		return keyFactory;
	}

	public String getName() {
		return name;
	}

	public Set<Property> getProperties() {
		return properties;
	}

	public Class<T> getTypeClass() {
		return typeClass;
	}

	@Override
	public String toString() {
		return name;
	}
}
