/*
 * Lets a saver write any pending changes before the bundle stops.
 */
package net.sourceforge.welrolio.core.internal.plugin;

public interface IAutomaticSaver {

	public void saveNowIfRequiered();
}
