/*
 * Supplies a viewer with the distinct years in which transactions are dated, as a flat list of
 * Integer elements. The constructor subscribes a Refresher to the space's transaction container,
 * and any added, removed or changed transaction makes the Refresher refresh the viewer on the UI
 * thread. The viewer it refreshes is the one recorded in inputChanged. dispose unsubscribes the
 * Refresher.
 */
package net.sourceforge.welrolio.money.ui;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sourceforge.welrolio.core.space.ISpace;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;
import net.sourceforge.welrolio.money.core.Transaction;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.PlatformUI;

/**
 * ContentProvider which works on {@link ISpace}s and only returns {@link Integer}s, representing
 * the years with one or more {@link Transaction}s.  
 *
 */
public class TransactionsOutlineTableContentProvider implements ITreeContentProvider 
{
	/**
	 * Set by inputChanged and used by the Refresher to repaint.
	 */
	private Viewer viewer;
	private Refresher refresher;
	private ISpace space;
	
	private final class Refresher implements
			IContainerChangeListener<ISpaceObject<Transaction>> {

		public void objectAdded(ISpaceObject<Transaction> o) {
			refresh();
		}

		/*
		 * Refreshes the viewer asynchronously on the UI thread.
		 */
		private void refresh() {
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
			    public void run() {
			        // The refresh runs later, so the control may have been disposed in the
			        // meantime.
			        if (!viewer.getControl().isDisposed()) {
			            viewer.refresh();
			        }
			    }
			}); 
		}

		public void objectRemoved(ISpaceObject<Transaction> o) {
			refresh();
		}

		public void objectChanged(ISpaceObject<Transaction> o, PropertyChangeEvent evt) {
			refresh();
		}
	}
	
	/**
	 * The listener is registered here, before any viewer is attached, and stays registered until
	 * dispose is called.
	 */
	public TransactionsOutlineTableContentProvider(ISpace space) {
		this.space = space;
		this.refresher = new Refresher();
		getContainer().addListener(refresher);
	}
	
	
	public void dispose() {
		getContainer().removeListener(refresher);
	}


	private ISpaceObjectContainer<Transaction> getContainer() {
		// The container is looked up from the space on every call instead of being cached.
		return space.getContainer(Transaction.class);
	}

	/**
	 * The tree is flat: years have no children and no parent.
	 */
	public Object[] getChildren(Object parentElement) {
		return null;
	}

	/**
	 * The argument is ignored; years are taken from the space passed to the constructor.
	 * Duplicates are skipped, and the order follows the first transaction met in each year, so
	 * transactions in years X, Y, X yield [X, Y].
	 */
	public Object[] getElements(Object o) {
        List<ISpaceObject<Transaction>> transactions = getContainer().get();
        List<Integer> years = new ArrayList<Integer>();
        for (ISpaceObject<Transaction> t : transactions) {
			// A new Calendar is used for each transaction, in the default time zone, to extract
			// the year.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(t.get(Transaction.DATE));
			int year = calendar.get(Calendar.YEAR);
			if (!years.contains(year)) {
				years.add(year);
			}
		}
        
		return years.toArray();
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return false;
	}

	/**
	 * Only the viewer is recorded; the input is not used because the content comes from the
	 * constructor's space.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	}

}
