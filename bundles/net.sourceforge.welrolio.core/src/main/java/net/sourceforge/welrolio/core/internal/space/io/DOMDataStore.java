package net.sourceforge.welrolio.core.internal.space.io;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.welrolio.core.internal.space.IDataStore;
import net.sourceforge.welrolio.core.internal.space.ISpaceObjectFactory;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.io.ILocalResolver;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;

import org.jdom.Element;

/**
 * Data store that keeps the objects of one type as elements of an {@link IDOMContainer}. Each
 * element is named like the type and carries the key's id as attribute; the properties are
 * written by the {@link IXMLConverter}.
 *
 * @param <T>
 */
public final class DOMDataStore<T> implements IDataStore<ISpaceObject<T>> {

	private static final String ID = "id";

	private final IXMLConverter<T> converter;
	private final IDOMContainer domContainer;
	private final ISpaceObjectFactory<T> factory;
	private final ILocalResolver resolver;
	private final Map<ISpaceObject<T>, Element> elements = new HashMap<ISpaceObject<T>, Element>();

	public DOMDataStore(IXMLConverter<T> converter, IDOMContainer domContainer,
			ISpaceObjectFactory<T> factory, ILocalResolver resolver) {
		this.converter = converter;
		this.domContainer = domContainer;
		this.factory = factory;
		this.resolver = resolver;
	}

	/**
	 * Builds an object for each element named like the type, with the id the element carries.
	 */
	public synchronized List<ISpaceObject<T>> restore() {
		List<ISpaceObject<T>> objects = new ArrayList<ISpaceObject<T>>();
		for (Element element : domContainer.getElements(getTypeName())) {
			ISpaceObject<T> object = factory.create(Long.parseLong(element.getAttributeValue(ID)));
			converter.fillSpaceObject(object, element, resolver);
			elements.put(object, element);
			objects.add(object);
		}
		return objects;
	}

	public synchronized void objectAdded(ISpaceObject<T> o) {
		Element element = createElement(o);
		elements.put(o, element);
		domContainer.addElement(element);
	}

	/**
	 * The element of the object is replaced by a new one with the current values. An object
	 * without an element, such as a removed one, leaves the file as it is.
	 */
	public synchronized void objectChanged(ISpaceObject<T> o, PropertyChangeEvent evt) {
		Element element = elements.remove(o);
		if (element != null) {
			domContainer.removeElement(element);
			objectAdded(o);
		}
	}

	public synchronized void objectRemoved(ISpaceObject<T> o) {
		domContainer.removeElement(elements.remove(o));
	}

	private Element createElement(ISpaceObject<T> o) {
		Element element = new Element(getTypeName());
		element.setAttribute(ID, Long.toString(o.getKey().getID()));
		converter.fillXMLElement(o, element);
		return element;
	}

	private String getTypeName() {
		return factory.getType().getName();
	}
}
