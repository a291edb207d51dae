/*
 * Builds SpaceObject instances bound to the type given at construction: create(long) passes a
 * caller-chosen id, create() lets SpaceObject pick its own, and getType returns that same type.
 */
package net.sourceforge.welrolio.core.internal.space;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.IType;

public final class SpaceObjectFactory<T> implements ISpaceObjectFactory {

	private IType<T> type;

	public SpaceObjectFactory(IType<T> type) {
		this.type = type;
	}

	public ISpaceObject<T> create(long id) {
		return new SpaceObject<T>(type, id);
	}

	public ISpaceObject<T> create() {
		return new SpaceObject<T>(type);
	}

	public IType<T> getType() {
		return type;
	}

}
