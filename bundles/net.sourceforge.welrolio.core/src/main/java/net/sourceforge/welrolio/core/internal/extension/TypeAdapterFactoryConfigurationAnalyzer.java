package net.sourceforge.welrolio.core.internal.extension;

import java.util.Map;

import net.sourceforge.welrolio.core.util.factory.IAdapterFactory;
import net.sourceforge.welrolio.core.util.plugin.extension.AbstractConfigurationElementAnalyzer;
import net.sourceforge.welrolio.core.util.plugin.extension.InvalidConfigurationException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Analyzes type adapter factory configurations and adds the created adapter
 * factories to the <code>TypeInformation</code> of the referenced type.
 */
public class TypeAdapterFactoryConfigurationAnalyzer extends
	AbstractConfigurationElementAnalyzer {
    private static final String FACTORY = "adapterFactory";

    private static final String TYPE_NAME = "typeName";

    public static final String TYPE_PROPERTY_EXTENSION_POINT = "net.sourceforge.welrolio.core.typeAdapterFactory";
    private final Map<String, TypeInformation> typeInformations;

    /**
     * Creates a new TypeAdapterFactoryConfigurationAnalyzer with a given map,
     * which holds all analyzed <code>TypeInformation</code> instances.
     * @param typeInformations
     *            a map of all analyzed extensions
     */
    public TypeAdapterFactoryConfigurationAnalyzer(
	    Map<String, TypeInformation> typeInformations) {
	this.typeInformations = typeInformations;
    }

    public void analyze(IConfigurationElement element)
	    throws InvalidConfigurationException {
	checkNotEmpty(element, TYPE_NAME);
	checkNotEmpty(element, FACTORY);

	String typeName = element.getAttribute(TYPE_NAME);

	// The type must already have been declared at the type extension point. Otherwise the whole
	// element is rejected and no factory is created.
	if (!typeInformations.containsKey(typeName)) {
	    throw new InvalidConfigurationException("type " + '"' + typeName
		    + '"' + " is not available");
	}

	TypeInformation typeInformation = typeInformations.get(typeName);

	try {
	    // The class named in the attribute is instantiated through the extension registry. A
	    // CoreException from that is rethrown as InvalidConfigurationException.
	    IAdapterFactory factory = (IAdapterFactory) element
		    .createExecutableExtension(FACTORY);

	    // The factory is added to the set that createType later passes to the type. An equal
	    // factory is kept only once.
	    typeInformation.getAdapterFactories().add(factory);
	} catch (CoreException e) {
	    throw new InvalidConfigurationException(e);
	}
    }

    public String getExtensionName() {
	return TYPE_PROPERTY_EXTENSION_POINT;
    }
}
