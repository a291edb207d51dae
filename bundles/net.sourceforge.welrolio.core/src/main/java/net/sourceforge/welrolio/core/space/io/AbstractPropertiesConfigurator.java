/*
 * Holds a map from each property to the field converter used for it. Subclasses fill the map
 * through the protected put methods, and callers read it through the public getters. A plain text
 * converter is wrapped in an adapter, so every stored value is a field converter.
 */
package net.sourceforge.welrolio.core.space.io;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.sourceforge.welrolio.core.internal.space.io.ConverterFieldConverterAdapter;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.text.IConverter;

/**
 * A default implementation of an properties configurator
 */
public abstract class AbstractPropertiesConfigurator implements IPropertiesConfigurator {
	private Map<Property, IFieldConverter> converters;

	public AbstractPropertiesConfigurator() {
		this.converters = new HashMap<Property, IFieldConverter>();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final <S> IFieldConverter<S> getConverter(Property<S> property) {
		// Returns null for a property that was never put; lookup matches only the very same
		// Property instance, since Property.equals is identity.
		return this.converters.get(property);
	}
	
	@Override
	public final Set<Property> getProperties() {
		// The live key set of the map, so later puts appear in it.
		return this.converters.keySet();
	}
	
	protected final <S> void putConverter(Property<S> property, IConverter<S> converter) {
		putConverter(property, new ConverterFieldConverterAdapter<S>(converter));
	}

	protected final <S> void putConverter(Property<S> property, IFieldConverter<S> converter) {
		// Putting the same property again replaces its earlier converter.
		this.converters.put(property, converter);
	}
	
}
