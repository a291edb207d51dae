/*
 * Contract for objects that can hand back the space object they wrap.
 */
package net.sourceforge.welrolio.core.space.adapter;

import net.sourceforge.welrolio.core.space.ISpaceObject;

public interface ISpaceObjectAdapter<T> {

	public ISpaceObject<T> getSpaceObject();
	
}
