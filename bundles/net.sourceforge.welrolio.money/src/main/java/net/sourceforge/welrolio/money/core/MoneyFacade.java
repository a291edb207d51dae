/*
 * Static entry points for the money bundle. It looks up the account and transaction containers
 * through CoreFacade by class token, copies a transaction into a new one, and joins transaction
 * filters into one composite. It also lazily builds one shared sum calculator repository over both
 * containers; that repository field is the only state kept.
 */
package net.sourceforge.welrolio.money.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.util.filter.CompositeFilter;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.money.core.calculator.ISumCalculatorRepository;
import net.sourceforge.welrolio.money.core.internal.calculator.SumCalculatorRepository;

public class MoneyFacade {

	/**
	 * Null until the first getSumCalculatorRepository call, and only read or written under the
	 * class lock.
	 */
	private static ISumCalculatorRepository calculatorRepository;

	public static void copyTransaction(ISpaceObject transaction) {
		// The copy is created in the transaction container and dated now rather than with the
		// source's date; amount, description and both accounts are taken over, and nothing is
		// returned.
		ISpaceObject newTransaction = getTransactionContainer().create();
		newTransaction.set(Transaction.DATE, new Date());
		newTransaction.set(Transaction.AMOUNT, transaction.get(Transaction.AMOUNT));
		newTransaction.set(Transaction.DESCRIPTION, transaction.get(Transaction.DESCRIPTION));
		newTransaction.set(Transaction.FROM, transaction.get(Transaction.FROM));
		newTransaction.set(Transaction.TO, transaction.get(Transaction.TO));
	}

	public static CompositeFilter<ISpaceObject<Transaction>> createCompositeFilter(
			IFilter<ISpaceObject<Transaction>>[] preFilter) {
		// Copies the array into a list in order; an empty array gives a composite over an empty
		// list, and a null array throws NullPointerException in the loop.
		List<IFilter<ISpaceObject<Transaction>>> list = new ArrayList<IFilter<ISpaceObject<Transaction>>>();
		for (IFilter<ISpaceObject<Transaction>> filter : preFilter) {
			list.add(filter);
		}
		return new CompositeFilter<ISpaceObject<Transaction>>(list);
	}

	public static ISpaceObjectContainer<Account> getAccountContainer() {
		return CoreFacade.getContainer(Account.TYPE_CLASS);
	}

	/**
	 * Synchronized so concurrent first calls build only one repository; later calls return that
	 * same instance, bound to the containers looked up at creation.
	 */
	public static synchronized ISumCalculatorRepository getSumCalculatorRepository() {
		if (calculatorRepository == null) {
			calculatorRepository = new SumCalculatorRepository(getAccountContainer(), getTransactionContainer());
		}
		return calculatorRepository;
	}

	public static ISpaceObjectContainer<Transaction> getTransactionContainer() {
		return CoreFacade.getContainer(Transaction.TYPE_CLASS);
	}

}
