/*
 * Merges several date information sources into one. The add method registers one shared forwarding
 * listener on each source, and that listener fires the source's events again to this composite's
 * own listeners. The get method concatenates the sources' lists.
 */
package net.sourceforge.welrolio.schedule.core;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;

/**
 * Joins several sources: it provides the informations of all of them and forwards their events.
 */
public class DateInformationSourceComposite extends AbstractDateInformationSource {

	private final List<IDateInformationSource> sources = new ArrayList<IDateInformationSource>();

	private final IContainerChangeListener<IDateInformation> forwarder = new IContainerChangeListener<IDateInformation>() {
		public void objectAdded(IDateInformation information) {
			fireAdd(information);
		}

		public void objectChanged(IDateInformation information, PropertyChangeEvent event) {
			fireChange(information, event);
		}

		public void objectRemoved(IDateInformation information) {
			fireRemove(information);
		}
	};

	/**
	 * There is no duplicate check, so a source added twice has its informations listed twice.
	 */
	public void add(IDateInformationSource source) {
		sources.add(source);
		source.addListener(forwarder);
	}

	/**
	 * Builds a new list on each call, in the order the sources were added.
	 */
	public List<IDateInformation> get() {
		List<IDateInformation> result = new ArrayList<IDateInformation>();
		for (IDateInformationSource source : sources) {
			result.addAll(source.get());
		}
		return result;
	}
}
