/*
 * Reads entries of the type-properties extension point and attaches each declared property, with
 * its value converter, to a type already collected in the shared map keyed by type name. The type
 * analyzer fills that map first during loading, so any entry naming a type that no type extension
 * declared fails with an InvalidConfigurationException.
 */
package net.sourceforge.welrolio.core.internal.extension;

import java.util.Map;

import net.sourceforge.welrolio.core.space.io.IPropertiesConfigurator;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.plugin.extension.AbstractConfigurationElementAnalyzer;
import net.sourceforge.welrolio.core.util.plugin.extension.InvalidConfigurationException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * This class is used to interpret the type properties configurations declared
 * in the Eclipse extension registry.
 */
final class TypePropertiesConfigurationAnalyzer extends
	AbstractConfigurationElementAnalyzer {
    private static final String CONFIGURATOR = "configurator";

    private static final String TYPE_NAME = "typeName";

    public static final String TYPE_PROPERTY_EXTENSION_POINT = "net.sourceforge.welrolio.core.typeProperties";
    private final Map<String, TypeInformation> typeInformations;

    /**
     * Creates a new TypePropertiesConfigurationAnalyzer with a given map, which
     * holds all analyzed <code>TypeInformation</code> instances.
     * @param typeInformations
     *            a map of all analyzed extensions
     */
    public TypePropertiesConfigurationAnalyzer(
	    Map<String, TypeInformation> typeInformations) {
	this.typeInformations = typeInformations;
    }

    public void analyze(IConfigurationElement element)
	    throws InvalidConfigurationException {
	checkNotEmpty(element, TYPE_NAME);
	checkNotEmpty(element, CONFIGURATOR);

	String typeName = element.getAttribute(TYPE_NAME);

	// An unknown name, such as a misspelled type, is rejected instead of creating a new
	// TypeInformation.
	if (!typeInformations.containsKey(typeName)) {
	    throw new InvalidConfigurationException("type " + '"' + typeName
		    + '"' + " is not available");
	}

	TypeInformation typeInformation = typeInformations.get(typeName);
	IPropertiesConfigurator configurator;

	try {
	    // The extension registry instantiates the configurator class, and a CoreException from it
	    // is wrapped so callers only see InvalidConfigurationException.
	    configurator = (IPropertiesConfigurator) element
		    .createExecutableExtension(CONFIGURATOR);
	} catch (CoreException e) {
	    throw new InvalidConfigurationException(e);
	}

	for (Property property : configurator.getProperties()) {
	    // Relies on the XMLConverter that the type analyzer assigned to this type when it analyzed
	    // the type.
	    typeInformation.getXmlConverter().putConverter(property,
		    configurator.getConverter(property));
	    typeInformation.getProperties().add(property);
	}
    }

    public String getExtensionName() {
	return TYPE_PROPERTY_EXTENSION_POINT;
    }
}
