package net.sourceforge.welrolio.core.util.threading;

import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.SafeRunner;

/**
 * Runs every {@link ISafeRunnable} on a new thread of its own, through {@link SafeRunner}.
 */
public final class NewThreadExecutor implements IExecutor {

	public void execute(final ISafeRunnable runnable) {
		new Thread(new Runnable() {
			public void run() {
				SafeRunner.run(runnable);
			}
		}).start();
	}
}
