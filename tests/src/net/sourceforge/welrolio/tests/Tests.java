package net.sourceforge.welrolio.tests;

import java.util.concurrent.Callable;

import org.eclipse.swt.widgets.Display;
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
}
