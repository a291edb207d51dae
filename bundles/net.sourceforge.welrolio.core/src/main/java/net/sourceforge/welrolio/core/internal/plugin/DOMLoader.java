package net.sourceforge.welrolio.core.internal.plugin;

import java.io.File;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Reads a file with JDOM's SAXBuilder. A file that does not exist yet gives an empty document.
 */
public final class DOMLoader implements IDOMLoader {

	private static final String ROOT = "space";

	public Document load(String filename) {
		File file = new File(filename);
		if (!file.exists()) {
			return new Document(new Element(ROOT));
		}
		try {
			return new SAXBuilder().build(file);
		} catch (JDOMException e) {
			throw new IllegalStateException("unable to read " + filename, e);
		} catch (IOException e) {
			throw new IllegalStateException("unable to read " + filename, e);
		}
	}
}
