package net.sourceforge.welrolio.core.internal.space.io;

import java.io.IOException;

import org.jdom.Document;

/**
 * Interface for persisting representation of 
 * data.
 * 
 */
public interface IDocumentSaver {
	/**
	 * Saves the given JDOM document.
	 * 
	 * @throws IOException 
	 */
	public void save(Document document) throws IOException;
}
