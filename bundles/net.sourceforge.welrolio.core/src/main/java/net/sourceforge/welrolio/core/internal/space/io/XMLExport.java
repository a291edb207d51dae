/*
 * Saves a JDOM document to a named file as pretty-printed UTF-8 XML and keeps the previous file as
 * a backup. The document is first written in full to the file name plus ".new". Only after that is
 * the old backup deleted, the current file renamed to ".bak" and the new file renamed into place.
 * A failure while writing therefore leaves the current file and its backup as they were.
 */
package net.sourceforge.welrolio.core.internal.space.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import net.sourceforge.welrolio.core.util.test.TestersOnly;

import org.jdom.Document;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Export into an xml file
 */
public class XMLExport implements IDocumentSaver {

	private static final String ENCODING_UTF8 = "UTF-8";
	private static final String EXTENSION_BAK = ".bak";
	private static final String EXTENSION_NEW = ".new";

	private String filename;
	private XMLOutputter outputter;

	public XMLExport(String filename) {
		this.filename = filename;
		createOutputter();
	}

	/**
	 * Example: for "data.xml" the steps touch data.xml.new, data.xml.bak and data.xml in that
	 * order. On a first save data.xml doesn't exist, so the delete and the backup rename simply do
	 * nothing and data.xml.new becomes data.xml.
	 */
	public void save(Document document) throws IOException {
		writeToNewFile(document);
		deleteBackup();
		renameOriginalToBackup();
		renameNewToOriginal();
	}

	private File createBackupFile() {
		return new File(filename + EXTENSION_BAK);
	}

	private File createFile() {
		return new File(filename);
	}

	private File createNewFile() {
		return new File(filename + EXTENSION_NEW);
	}

	private void createOutputter() {
		outputter = new XMLOutputter();
		// Pretty format indents the output. The encoding set here is the one the XML declaration
		// states, so it has to match the charset createWriter uses.
		Format f = Format.getPrettyFormat();
		f.setEncoding(ENCODING_UTF8);
		outputter.setFormat(f);
	}

	private BufferedWriter createWriter(OutputStream outputStream)
			throws UnsupportedEncodingException {
		return new BufferedWriter(new OutputStreamWriter(outputStream, ENCODING_UTF8));
	}

	private void deleteBackup() {
		createBackupFile().delete();
	}

	private void renameNewToOriginal() {
		createNewFile().renameTo(createFile());
	}

	private void renameOriginalToBackup() {
		createFile().renameTo(createBackupFile());
	}

	private void write(File newFile, Document document) throws UnsupportedEncodingException, IOException, FileNotFoundException {
		write(new FileOutputStream(newFile), document);
	}

	private void write(OutputStream outputStream, Document document) throws UnsupportedEncodingException, IOException {
		Writer bout = createWriter(outputStream);
		// The finally block closes the writer, which also closes the file stream beneath it, even
		// when output fails.
		try {
			outputter.output(document, bout);
		} finally {
			bout.close();
		}
	}

	private void writeToNewFile(Document document) throws UnsupportedEncodingException, IOException, FileNotFoundException {
		write(createNewFile(), document);
	}

	@TestersOnly
	public String getFilename() {
		return filename;
	}
}
