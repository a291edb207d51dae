package net.sourceforge.welrolio.core.space.io;

import java.util.Set;

import net.sourceforge.welrolio.core.util.event.Property;

/**
 * Maps properties for one class of a properties writer
 */
public interface IPropertiesConfigurator {

	/**
	 * Gets the converter for a given property
	 * 
	 * @param property
	 * @return
	 */
	public <S> IFieldConverter<S> getConverter(Property<S> property);
	
	/**
	 * The properties for which this configurator supplies a converter.
	 */
	public Set<Property> getProperties();
	
}
