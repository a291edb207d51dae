/*
 * Tells the adapter mechanism how to turn an ISpaceObject of events into IDateInformation; each
 * createAdapter call wraps the given object in a new EventDateInformationAdapter.
 */
package net.sourceforge.welrolio.schedule.adapter;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.factory.IAdapterFactory;
import net.sourceforge.welrolio.schedule.core.Event;
import net.sourceforge.welrolio.schedule.core.IDateInformation;

public class EventDateInformationAdapterFactory implements IAdapterFactory<ISpaceObject<Event>, IDateInformation> {

	public Class<IDateInformation> getAdapterClass() {
		return IDateInformation.class;
	}

	@SuppressWarnings("unchecked")
	public Class<ISpaceObject<Event>> getAdaptedClass() {
		// The double cast through the raw Class is needed because ISpaceObject.class cannot be
		// typed as Class<ISpaceObject<Event>> directly.
		return (Class<ISpaceObject<Event>>) (Class) ISpaceObject.class;
	}

	public IDateInformation createAdapter(ISpaceObject<Event> adaptable) {
		return new EventDateInformationAdapter(adaptable);
	}

}
