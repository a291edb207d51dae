/*
 * Maps each Property to an IFieldConverter and uses them to copy a space object's property values
 * to and from a JDOM element. Writing adds one child element per non-null value, named after the
 * property and holding the formatted text. Reading takes that child's text, falls back to an
 * attribute of the same name, and parses it with the given resolver. Any property with a value to
 * write or text to read needs a converter registered through putConverter, or getConverter throws
 * IllegalArgumentException.
 */
package net.sourceforge.welrolio.core.internal.space.io;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.io.IFieldConverter;
import net.sourceforge.welrolio.core.space.io.ILocalResolver;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.text.ParseException;

import org.jdom.Element;

/**
 * Converter for XML.
 * <p>
 * Converts space objects to XML and back (in accordance with the persistence resources saved here).
 * 
 *
 * @param <T>
 */
public final class XMLConverter<T> implements IXMLConverter<T> {

	/**
	 * Keyed by Property equality; putting a converter for an existing property replaces the
	 * earlier one.
	 */
	private Map<Property, IFieldConverter> converters = new HashMap<Property, IFieldConverter>();

	public void fillXMLElement(ISpaceObject<T> spaceObject, Element element) {
		for (Property property : spaceObject.getProperties()) {
			fillXMLElementProperty(spaceObject, element, property);
		}
	}

	public void fillSpaceObject(ISpaceObject<T> spaceObject, Element element, ILocalResolver resolver) {
		for (Property property : spaceObject.getProperties()) {
			fillSpaceObjectProperty(spaceObject, element, property, resolver);
		}
	}

	protected <S> void fillXMLElementProperty(ISpaceObject<T> spaceObject, Element parentElement,
			Property<S> property) {
		S value = spaceObject.get(property);
		// A null value writes no child, and on reading, a missing child leaves the property as it
		// was instead of setting it to null.
		if (value != null) {
			Element element = new Element(property.getName());
			element.setText(getConverter(property).format(value));
			parentElement.addContent(element);
		}
	}

	protected <S> void fillSpaceObjectProperty(ISpaceObject<T> spaceObject, Element element,
			Property<S> property, ILocalResolver resolver) {
		try {
			String propertyName = property.getName();
			String text = element.getChildText(propertyName);
			// No child and an empty child both fall back to the attribute. For example, <item
			// name="x"/> yields "x" for property name, while <item><name>y</name></item> yields
			// "y".
			if (text == null || "".equals(text)) {
				text = element.getAttributeValue(propertyName);
			}
			// With neither text nor attribute, the property keeps its current value.
			if (text != null) {
				spaceObject.set(property, getConverter(property).parse(text, resolver));
			}
		} catch (ParseException e) {
			// TODO handle
			e.printStackTrace();
		}
	}

	/**
	 * The check comes first, so an unregistered property fails with a message naming it instead of
	 * returning null.
	 */
	public <S> IFieldConverter<S> getConverter(Property<S> property) {
		checkContainsConverter(property);
		return converters.get(property);
	}

	public <S> void putConverter(Property<S> property, IFieldConverter<S> converter) {
		converters.put(property, converter);
	}

	private <S> void checkContainsConverter(Property<S> property) {
		if (!converters.containsKey(property)) {
			throw new IllegalArgumentException("no converter for property " + property);
		}
	}

}
