/*
 * Loads a filename into a JDOM document for the extension loader.
 */
package net.sourceforge.welrolio.core.internal.plugin;

import org.jdom.Document;

public interface IDOMLoader {

	public Document load(String filename);
}
