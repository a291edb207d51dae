/*
 * Shows the space's accounts in a list whose labels include sums from the sum calculator
 * repository, and keeps that list current as money data changes. createPartControl builds the list
 * through the superclass, then registers one listener on the transaction container and one on the
 * account container. Each listener schedules an asynchronous refresh on the UI thread. dispose
 * unregisters both listeners before handing off to the superclass, so the view must have been
 * created before it is disposed.
 */
package net.sourceforge.welrolio.money.ui;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.views.SpaceListView;
import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;
import net.sourceforge.welrolio.core.util.text.IFormatter;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.MoneyFacade;
import net.sourceforge.welrolio.money.core.Transaction;
import net.sourceforge.welrolio.money.ui.formatter.AccountWithSumFormatter;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class AccountListView extends SpaceListView<Account> {

	public static final String ID = "net.sourceforge.welrolio.money.ui.AccountListView";
	
	private IContainerChangeListener<ISpaceObject<Transaction>> transactionListener;
	
	private IContainerChangeListener<ISpaceObject<Account>> accountListener;
	
	public AccountListView() {
		// The superclass is given the core type registered for the account type class, and it
		// lists objects of that type.
		super(CoreFacade.getType(Account.TYPE_CLASS));
	}
	
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);

		// The sums shown next to each account depend on transactions, so any added, changed or
		// removed transaction refreshes the account list, until dispose removes the listener.
		transactionListener = new IContainerChangeListener<ISpaceObject<Transaction>>() {

					@Override
					public void objectAdded(ISpaceObject<Transaction> t) {
						refresh();
					}

					@Override
					public void objectChanged(ISpaceObject<Transaction> t,
							PropertyChangeEvent evt) {
						refresh();
					}

					@Override
					public void objectRemoved(ISpaceObject<Transaction> t) {
						refresh();
					}
					
					private void refresh() {
						PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() { 
						    public void run() { 
						        // The refresh runs later on the UI thread, so the view may already
						        // be closed by then; refreshing a disposed control would fail.
						        if (!listViewer.getControl().isDisposed()) {
						            listViewer.refresh();
						        }
						    } 
						}); 
					}
					
				};
		MoneyFacade.getTransactionContainer().addListener(transactionListener);
		
		// Only property changes of accounts trigger a refresh; added and removed accounts are
		// ignored by this listener.
		accountListener = new IContainerChangeListener<ISpaceObject<Account>>() {

			@Override
			public void objectAdded(ISpaceObject<Account>  t) {
			}

			@Override
			public void objectChanged(ISpaceObject<Account> t,
					PropertyChangeEvent evt) {
				refresh();
			}

			@Override
			public void objectRemoved(ISpaceObject<Account> t) {
			}
			
			private void refresh() {
				PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() { 
				    public void run() { 
				        if (!listViewer.getControl().isDisposed()) {
				            listViewer.refresh();
				        }
				    } 
				}); 
			}
			
		};
		MoneyFacade.getAccountContainer().addListener(accountListener);
	}
	
	@Override
	public void dispose() {
		// Both listeners were registered in createPartControl and must be removed, otherwise the
		// containers keep notifying a closed view.
		MoneyFacade.getTransactionContainer().removeListener(transactionListener);
		MoneyFacade.getAccountContainer().removeListener(accountListener);
		super.dispose();
	}

	protected void execute() {
	}

	@Override
	protected IFormatter<ISpaceObject<Account>> createFormatter() {
		// Each account's label is built with the repository of sum calculators, so the shown text
		// carries the account's sum.
		return new AccountWithSumFormatter(MoneyFacade.getSumCalculatorRepository());
	}

	@Override
	protected void updateActions() {
		// Accounts can not be deleted from this view.
		deleteAction.setEnabled(false);
	}
	
}
