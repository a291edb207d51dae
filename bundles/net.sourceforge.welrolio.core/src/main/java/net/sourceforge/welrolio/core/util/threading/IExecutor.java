package net.sourceforge.welrolio.core.util.threading;

import org.eclipse.core.runtime.ISafeRunnable;

/**
 * Interface for executing {@link ISafeRunnable}s, used by classes that
 * otherwise would call
 * {@link org.eclipse.core.runtime.SafeRunner#run(ISafeRunnable)}.
 */
public interface IExecutor {

	/**
	 * Executes a given {@link ISafeRunnable}.
	 * 
	 * @param runnable
	 *            runnable to be executed
	 */
	void execute(ISafeRunnable runnable);
	
}
