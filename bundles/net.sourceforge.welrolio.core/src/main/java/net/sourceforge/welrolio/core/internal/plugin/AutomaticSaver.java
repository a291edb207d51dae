package net.sourceforge.welrolio.core.internal.plugin;

import java.util.Observable;

import net.sourceforge.welrolio.core.internal.space.io.IDOMContainerListener;
import net.sourceforge.welrolio.core.internal.space.io.IDocumentSaver;
import net.sourceforge.welrolio.core.internal.space.io.SaveJob;
import net.sourceforge.welrolio.core.util.test.TestersOnly;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.jdom.Document;

/**
 * Observable that keeps at most one save job for a document; observers are told when a save is
 * scheduled and when a save finishes.
 */
public class AutomaticSaver extends Observable implements
		IDOMContainerListener, IAutomaticSaver {

	/**
	 * Only done matters: it lets a change that arrived during a save trigger exactly one more
	 * save.
	 */
	private final class JobFinishingListener implements IJobChangeListener {

		JobFinishingListener() {
		}

		public void aboutToRun(IJobChangeEvent event) {

		}

		public void awake(IJobChangeEvent event) {

		}

		public void done(IJobChangeEvent event) {
			jobFinished();
		}

		public void running(IJobChangeEvent event) {

		}

		public void scheduled(IJobChangeEvent event) {

		}

		public void sleeping(IJobChangeEvent event) {

		}
	}

	private final static int DELAY = 5000;

	private boolean dirty = false;

	private final Document document;

	private final SaveJob saveJob;

	private final IDocumentSaver saver;

	public AutomaticSaver(IDocumentSaver saveable, Document document) {
		this.saver = saveable;
		this.document = document;
		this.saveJob = createSaveJob();
		saveJob.addJobChangeListener(new JobFinishingListener());
	}

	/**
	 * While a save is pending or running, a change only sets dirty and jobFinished reschedules
	 * once; further changes return early. dirty is read under the lock, so a change that comes
	 * while jobFinished schedules the next save is not taken for one already marked.
	 */
	public void domChanged() {
		synchronized (this) {
			if (dirty) {
				return;
			}
			if (!isSaving()) {
				schedule();
			} else {
				dirty = true;
			}
		}
	}

	@TestersOnly
	public Document getDocument() {
		return document;
	}

	@TestersOnly
	public IDocumentSaver getSaver() {
		return saver;
	}

	/**
	 * Any state other than NONE (waiting, sleeping or running) counts as saving.
	 */
	public synchronized boolean isSaving() {
		if (saveJob.getState() != saveJob.NONE) {
			return true;
		}
		return false;
	}

	@TestersOnly
	protected SaveJob createSaveJob() {
		return new SaveJob(saver);
	}

	protected int getDelay() {
		return DELAY;
	}

	@TestersOnly
	protected synchronized void jobFinished() {
		fireChange();
		if (dirty) {
			schedule();
			dirty = false;
		}
	}

	protected synchronized void schedule() {
		schedule(getDelay());
	}

	/**
	 * Ignored unless the job is idle, so the single job is never scheduled twice.
	 */
	protected synchronized void schedule(int delay) {
		if (saveJob.getState() != saveJob.NONE) {
			return;
		}
		// The job writes a clone, so edits made after scheduling do not alter the snapshot being
		// saved.
		saveJob.setDocument((Document) document.clone());
		saveJob.schedule(delay);
		fireChange();
	}

	@TestersOnly
	synchronized boolean isDirty() {
		return dirty;
	}

	@TestersOnly
	void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	private void fireChange() {
		setChanged();
		notifyObservers();
	}

	/**
	 * Flushes a pending save at once. A running or waiting job is awaited, and a sleeping one is
	 * cancelled first; then a save with delay 0 follows, which is awaited too. With no job in
	 * progress, a change still waiting (a save has just ended and jobFinished has not yet
	 * rescheduled it) is saved with delay 0 and awaited; else nothing is saved. The lock is not
	 * held while waiting, because the finishing job needs it in jobFinished.
	 */
	public void saveNowIfRequiered() {
		try {
			int state = saveJob.getState();
			if (state == saveJob.RUNNING || state == saveJob.WAITING) {
				saveJob.join();
				schedule(0);
			} else if (state == saveJob.SLEEPING) {
				saveJob.cancel();
				saveJob.join();
				schedule(0);
			} else if (isDirty()) {
				schedule(0);
			}
			saveJob.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
			// keeps the interrupt for the caller, since the flush did not finish
			Thread.currentThread().interrupt();
		}
	}
}
