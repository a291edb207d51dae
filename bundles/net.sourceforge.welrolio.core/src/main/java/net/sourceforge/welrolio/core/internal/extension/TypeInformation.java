package net.sourceforge.welrolio.core.internal.extension;

import java.util.HashSet;
import java.util.Set;

import net.sourceforge.welrolio.core.internal.space.Type;
import net.sourceforge.welrolio.core.internal.space.io.IDOMContainer;
import net.sourceforge.welrolio.core.internal.space.io.XMLConverter;
import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.factory.IAdapterFactory;

/**
 * This class gathers information to create new <code>IType</code> objects.
 * When type information from extension registry was analyzed one or more such
 * <code>TypeInformation</code> objects were created. These instances are
 * later used to create <code>Type&lt;T&gt;</code> objects.
 */
public final class TypeInformation {
    /**
     * These sets are mutable and are returned directly by their getters. The analyzers add to them
     * in place.
     */
    private Set<IAdapterFactory> adapterFactories = new HashSet<IAdapterFactory>();
    private Set<Property> properties = new HashSet<Property>();
    private Class typeClass;
    private String typeName;
    /**
     * Stays null until setXmlConverter is called. The properties analyzer calls methods on it
     * without a check.
     */
    private XMLConverter xmlConverter;
    private IDOMContainer domContainer;

    /**
     * Returns a set of adapter factories for all loaded adapters.
     *
     * @return a set of adapter factories
     */
    public Set<IAdapterFactory> getAdapterFactories() {
	return adapterFactories;
    }

    /**
     * This method collects all declared properties from the extension registry.
     * @return the set of all known properties
     */
    public Set<Property> getProperties() {
	return properties;
    }

    /**
     * Returns the type class.
     *
     * @return the type class
     */
    public Class getTypeClass() {
	return typeClass;
    }

    /**
     * Returns the name of the type.
     *
     * @return the type name
     */
    public String getTypeName() {
	return typeName;
    }

    /**
     * Return the XML-converter that is assigned to this type.
     * @return the <code>XmlConverter</code>
     */
    public XMLConverter getXmlConverter() {
	return xmlConverter;
    }

    /**
     * Sets the type class.
     *
     * @param typeClass
     *            the type class
     */
    public void setTypeClass(Class typeClass) {
	this.typeClass = typeClass;
    }

    /**
     * Sets the asserted type name.
     *
     * @param typeName
     *            the type name
     */
    public void setTypeName(String typeName) {
	this.typeName = typeName;
    }

    /**
     * Sets the <code>XmlConverter</code>.
     * @param xmlConverter
     *            the new <code>XmlConverter</code>
     */
    public void setXmlConverter(XMLConverter xmlConverter) {
	this.xmlConverter = xmlConverter;
    }

    /**
     * Creates a new Type object from the capsulated information and returns it.
     * @return the created Object
     */
    @SuppressWarnings("unchecked")
    public IType createType() {
	// Call this only after all analyzers have run, so that the properties and adapter factories
	// are complete. SpaceTypeExtensionLoader does so in registerTypes.
	return new Type(typeName, properties, typeClass, adapterFactories);
    }

    /**
     * Sets the associated <code>IDOMContainer</code>.
     *
     * @param domContainer
     *            the associated <code>IDOMContainer</code>
     */
    public void setDomContainer(IDOMContainer domContainer) {
	this.domContainer = domContainer;
    }

    /**
     * Returns the associated <code>IDOMContainer</code>.
     *
     * @return the associated <code>IDOMContainer</code>
     */
    public IDOMContainer getDomContainer() {
	return domContainer;
    }
}
