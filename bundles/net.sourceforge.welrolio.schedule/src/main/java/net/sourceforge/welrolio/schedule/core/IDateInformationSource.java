package net.sourceforge.welrolio.schedule.core;

import java.util.List;

import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;

/**
 * Provides date informations and tells its listeners when they are added, changed or removed.
 */
public interface IDateInformationSource {

	List<IDateInformation> get();

	void addListener(IContainerChangeListener<IDateInformation> listener);

	void removeListener(IContainerChangeListener<IDateInformation> listener);
}
