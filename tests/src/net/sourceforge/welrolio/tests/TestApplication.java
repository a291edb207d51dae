package net.sourceforge.welrolio.tests;

import net.sourceforge.welrolio.core.ui.startup.WelroLioApplication;

import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.ui.PlatformUI;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Runs the program's own application; once its workbench is up, the JUnit classes run on the UI
 * thread and the window is closed. Prints "N passed, N failed" and exits with 1 on a failure.
 */
public class TestApplication implements IPlatformRunnable {

	static final Class<?>[] TESTS = { ApplicationTest.class, SpaceTest.class, MoneyTest.class, ScheduleTest.class, DiaryTest.class };

	private Result result;

	public Object run(Object args) throws Exception {
		new Thread(new Runnable() {
			public void run() {
				while (!PlatformUI.isWorkbenchRunning()) {
					Tests.sleep(100);
				}
				PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
					public void run() {
						// the workbench runs before its window opens
						if (PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null) {
							PlatformUI.getWorkbench().getDisplay().timerExec(100, this);
							return;
						}
						result = new JUnitCore().run(TESTS);
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().close();
					}
				});
			}
		}).start();
		Object exit = new WelroLioApplication().run(args);
		for (Failure failure : result.getFailures()) {
			System.out.println("FAILED " + failure.getTestHeader() + ": " + failure.getTrace());
		}
		// Closing the window ends the program with exit code 0
		int failed = result.getFailureCount();
		if (!IPlatformRunnable.EXIT_OK.equals(exit)) {
			System.out.println("FAILED closing the window gave " + exit);
			failed++;
		}
		System.out.println(result.getRunCount() + 1 - failed + " passed, " + failed + " failed");
		return failed == 0 ? IPlatformRunnable.EXIT_OK : Integer.valueOf(1);
	}
}
