/*
 * Looks up a space object by its key, as handed to field converters while parsing.
 */
package net.sourceforge.welrolio.core.space.io;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.key.Key;

public interface ILocalResolver {

	public ISpaceObject get(Key key);
	
}
