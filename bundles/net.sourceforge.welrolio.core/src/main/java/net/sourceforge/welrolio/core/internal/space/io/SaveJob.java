/*
 * Eclipse background job that hands a previously set JDOM document to an IDocumentSaver. Callers
 * set the document while the job is idle, then schedule it. run saves whichever document was set
 * last and reports a failure as an error status instead of throwing.
 */
package net.sourceforge.welrolio.core.internal.space.io;

import net.sourceforge.welrolio.core.util.test.TestersOnly;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.jdom.Document;

/**
 * Job to persist a IDocumentSaver.
 * 
 */
public class SaveJob extends Job {
	private final IDocumentSaver saveable;
	private Document document;
	
	public SaveJob(IDocumentSaver saveable) {
		super("saving " + saveable);
		this.saveable = saveable;
		// BUILD is the Job API's priority for long background work, below SHORT and LONG jobs.
		setPriority(BUILD);
	}

	@Override
	public IStatus run(IProgressMonitor monitor) {
		try {
			saveable.save(getDocument());
			return Status.OK_STATUS;
		} catch (Exception ex) {
			// Any exception, runtime ones included, becomes an ERROR status that carries its
			// message and cause.
			return new Status(IStatus.ERROR, "net.sourceforge.welrolio.core", 0, ex.getMessage(), ex);
		}
	}
	
	@TestersOnly
	public IDocumentSaver getSaveable() {
		return saveable;
	}

	public synchronized Document getDocument() {
		return document;
	}
	
	public synchronized void setDocument(Document document) {
		// Job.NONE means not waiting, sleeping or running; this keeps a running save from
		// switching documents midway.
		if (getState() != Job.NONE) {
			throw new IllegalArgumentException("must not set job when active");
		}
		this.document = document; 
	}
	
}
