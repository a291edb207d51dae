/*
 * Keeps space-object DOM fragments as children of a single JDOM root element and notifies
 * registered listeners after each add or remove. Lookups by type select the root's children by
 * element name.
 */
package net.sourceforge.welrolio.core.internal.space.io;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.welrolio.core.util.test.TestersOnly;

import org.jdom.Element;

/**
 * Container for a set of DOM fragments.
 * <p>
 * The DOM fragments represent space objects.
 * 
 *
 */
public class DOMContainer implements IDOMContainer {
	private List<IDOMContainerListener> listeners = new ArrayList<IDOMContainerListener>();
	private Element root;
	
	public DOMContainer(Element root) {
		this.root = root;
	}
	
	/**
	 * The element is attached before listeners run, so a listener that calls getElements already
	 * sees it.
	 */
	public void addElement(Element element) {
		root.addContent(element);
		fireChange();
	}
	
	public void addListener(IDOMContainerListener listener) {
		listeners.add(listener);
	}
	
	/**
	 * JDOM returns the root's children with this element name; changes made through that list fire
	 * no listener.
	 */
	public List<Element> getElements(String type) {
		return root.getChildren(type);
	}
	
	public void removeElement(Element element) {
		root.removeContent(element);
		fireChange();
	}
	
	public void removeListener(IDOMContainerListener listener) {
		listeners.remove(listener);
	}
	
	@TestersOnly
	protected void fireChange() {
		// Listeners run in registration order, and the list accepts duplicates, so a listener
		// added twice is called twice.
		for (IDOMContainerListener l : listeners) {
			l.domChanged();
		}
	}
	
	@TestersOnly
	public List<IDOMContainerListener> getListeners() {
		return listeners;
	}
	
	@TestersOnly
	public Element getRoot() {
		return root;
	}
	
}
