/*
 * Action that adds a new transaction to the money transaction container each time it runs. It
 * ignores the view it is bound to and the current selection.
 */
package net.sourceforge.welrolio.money.ui;

import net.sourceforge.welrolio.money.core.MoneyFacade;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

/**
 * Creates a new transaction in the container of {@link MoneyFacade#getTransactionContainer()} when run.  
 *
 */
public class CreateTransactionActionDelegate implements IViewActionDelegate {

	public CreateTransactionActionDelegate() {
	}

	public void run(IAction action) {
		MoneyFacade.getTransactionContainer().create();
	}

	/**
	 * Neither the view nor the selection changes what run does, so these callbacks stay empty.
	 */
	public void init(IViewPart view) {
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}
}
