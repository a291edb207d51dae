package net.sourceforge.welrolio.core.internal.space.io;

import java.util.List;

import org.jdom.Element;

/**
 * Container for a set of DOM fragments.
 * <p>
 * The DOM fragments represent space objects.
 * 
 *
 */
public interface IDOMContainer {
	
	public void addElement(Element element);

	public void removeElement(Element element);
	
	/**
	 * The type is matched against the element name of each stored fragment.
	 */
	public List<Element> getElements(String type);
	
}
