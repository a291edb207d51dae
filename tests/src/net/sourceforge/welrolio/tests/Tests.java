package net.sourceforge.welrolio.tests;

import java.util.concurrent.Callable;

import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.util.test.IExecutorTestChangeSupport;
import net.sourceforge.welrolio.core.util.threading.IExecutor;

import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Assert;

/**
 * Helpers of the tests, which run on the UI thread: waiting keeps the display's events going.
 */
final class Tests {

	private Tests() {
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Runs the event loop until the condition holds; fails after ten seconds.
	 */
	static void waitFor(Object what, Callable<Boolean> condition) throws Exception {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			Assert.assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			if (display == null || !display.readAndDispatch()) {
				sleep(20);
			}
		}
	}

	/**
	 * Counts the listener calls that the change makes in the container; they run as before.
	 */
	static int listenerCalls(ISpaceObjectContainer<?> container, Runnable change) {
		final IExecutorTestChangeSupport support = (IExecutorTestChangeSupport) container;
		final IExecutor executor = support.getExecutor();
		final int[] calls = { 0 };
		support.setExecutor(new IExecutor() {
			public void execute(ISafeRunnable runnable) {
				calls[0]++;
				executor.execute(runnable);
			}
		});
		try {
			change.run();
		} finally {
			support.setExecutor(executor);
		}
		return calls[0];
	}

	/**
	 * Opens and closes the view twice, counting the listener calls of the change after each: the
	 * same number when a closed view leaves no listener behind.
	 */
	static void assertClosedViewLeavesNoListener(String viewId, ISpaceObjectContainer<?> container, Runnable change)
			throws Exception {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		page.hideView(page.showView(viewId));
		int calls = listenerCalls(container, change);
		page.hideView(page.showView(viewId));
		Assert.assertEquals(viewId + " left a listener", calls, listenerCalls(container, change));
	}
}
