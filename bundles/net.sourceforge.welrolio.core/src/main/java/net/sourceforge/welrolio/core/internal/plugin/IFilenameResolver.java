/*
 * Turns a filename given by callers into an absolute filename.
 */
package net.sourceforge.welrolio.core.internal.plugin;

public interface IFilenameResolver {

	public String getAbsoluteFilename( String filename);
}
