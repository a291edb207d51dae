/*
 * Orders transaction objects in a viewer by their date.
 */
package net.sourceforge.welrolio.money.ui;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.money.core.Transaction;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts {@link Transaction}s in reverse order by their date.
 *
 */
public class TransactionByDateSorter extends ViewerSorter {

	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		ISpaceObject<Transaction> t1 = (ISpaceObject<Transaction>) e1;
		ISpaceObject<Transaction> t2 = (ISpaceObject<Transaction>) e2;
		// Negating the date comparison reverses the order: if t1 is dated before t2, compareTo is
		// negative, the result is positive, and t2 is placed first.
		return -1 * t1.get(Transaction.DATE).compareTo(t2.get(Transaction.DATE));
	}

}
