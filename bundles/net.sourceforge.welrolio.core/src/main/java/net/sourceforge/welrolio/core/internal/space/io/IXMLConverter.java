/*
 * Declares two-way conversion of a space object's data: filling a JDOM element from the object,
 * and filling the object from an element.
 */
package net.sourceforge.welrolio.core.internal.space.io;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.io.ILocalResolver;

import org.jdom.Element;

public interface IXMLConverter<T> {
	
	public void fillXMLElement(ISpaceObject<T> spaceObject, Element element);

	public void fillSpaceObject(ISpaceObject<T> spaceObject, Element element, ILocalResolver resolver);

}
