/*
 * Workbench tests of the money bundle. They create accounts and transactions through MoneyFacade
 * or through the views' toolbar actions. They wait for the list, table and tree widgets to show
 * the expected text, and they check sums, euro formatting, persistence and the account converter.
 * Widget updates are polled for through Tests.waitFor, not asserted at once. The static helpers at
 * the end include showView and waitForItem, which DiaryTest also uses.
 */
package net.sourceforge.welrolio.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.Collator;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.concurrent.Callable;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.internal.plugin.CoreService;
import net.sourceforge.welrolio.core.internal.space.Space;
import net.sourceforge.welrolio.core.space.ISpace;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.space.SpaceObjectPropertyFilter;
import net.sourceforge.welrolio.core.util.date.Month;
import net.sourceforge.welrolio.core.util.date.MonthFilter;
import net.sourceforge.welrolio.core.util.filter.EqualsFilter;
import net.sourceforge.welrolio.core.util.filter.NothingFilter;
import net.sourceforge.welrolio.core.util.operations.DivideOperation;
import net.sourceforge.welrolio.core.util.text.ToStringFormatter;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.AccountType;
import net.sourceforge.welrolio.money.core.MoneyFacade;
import net.sourceforge.welrolio.money.core.Transaction;
import net.sourceforge.welrolio.money.core.calculator.ISumCalculator;
import net.sourceforge.welrolio.money.core.filter.FromFilter;
import net.sourceforge.welrolio.money.core.filter.ToFilter;
import net.sourceforge.welrolio.money.core.filter.TransactionAccountFilter;
import net.sourceforge.welrolio.money.core.internal.NullAccount;
import net.sourceforge.welrolio.money.core.internal.calculator.SumCalculatorRepository;
import net.sourceforge.welrolio.money.core.internal.converter.AccountPropertyConverter;
import net.sourceforge.welrolio.money.ui.AccountListView;
import net.sourceforge.welrolio.money.ui.TransactionsOutlineView;
import net.sourceforge.welrolio.money.ui.TransactionsView;
import net.sourceforge.welrolio.money.ui.calculation.CalculationView;
import net.sourceforge.welrolio.money.ui.calculation.model.AmountCellContentProvider;
import net.sourceforge.welrolio.money.ui.calculation.model.RowData;
import net.sourceforge.welrolio.money.ui.formatter.CentsToEuroFormatter;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertySource;
import org.junit.Test;

public class MoneyTest {

	/**
	 * The new-object action makes an account, the Properties view edits it and the list
	 * shows it with its balance, ordered by the collator; delete stays disabled.
	 */
	@Test
	public void accounts() throws Exception {
		final AccountListView view = (AccountListView) showView(AccountListView.ID);
		// The container may already hold accounts, so counts are taken relative to this size.
		final int before = MoneyFacade.getAccountContainer().get().size();
		action(view, "New").run();
		action(view, "New").run();
		// The list may update later, so the test polls until both new accounts show.
		Tests.waitFor("the new accounts", new Callable<Boolean>() {
			public Boolean call() {
				return view.getList().getItemCount() == before + 2;
			}
		});
		assertEquals(before + 2, MoneyFacade.getAccountContainer().get().size());
		// Takes the first of the two new accounts, on the assumption that new objects are appended
		// to the container.
		ISpaceObject<Account> account = MoneyFacade.getAccountContainer().get().get(before);
		IPropertySource properties = (IPropertySource) account.getAdapter(IPropertySource.class);
		properties.setPropertyValue(Account.NAME, "Wallet");
		// The type is set through the property source as the enum's ordinal, with CASH being 0.
		properties.setPropertyValue(Account.ACCOUNT_TYPE, AccountType.CASH.ordinal());
		ISpaceObject<Transaction> transaction = MoneyFacade.getTransactionContainer().create();
		transaction.set(Transaction.TO, account);
		// Amounts are in cents: 1250 into a CASH account, whose multiplier is 1, shows as 12,50 €
		// after the prefix C.
		transaction.set(Transaction.AMOUNT, 1250);
		waitForItem(view.getList(), "C Wallet (12,50 \u20ac)");
		String[] sorted = view.getList().getItems();
		// The copy sorted with the collator must equal the order shown.
		Arrays.sort(sorted, Collator.getInstance());
		assertEquals(Arrays.asList(sorted), Arrays.asList(view.getList().getItems()));
		view.getSite().getSelectionProvider().setSelection(new StructuredSelection(account));
		assertFalse(action(view, "Delete").isEnabled());

		// These changes happen after the view is closed. The account container and the transaction
		// container are each checked with Tests.assertClosedViewLeavesNoListener.
		Runnable rename = new Runnable() {
			public void run() {
				account.set(Account.NAME, account.get(Account.NAME) + "!");
			}
		};
		Tests.assertClosedViewLeavesNoListener(AccountListView.ID, MoneyFacade.getAccountContainer(), rename);
		Runnable pay = new Runnable() {
			public void run() {
				transaction.set(Transaction.AMOUNT, transaction.get(Transaction.AMOUNT) + 1);
			}
		};
		Tests.assertClosedViewLeavesNoListener(AccountListView.ID, MoneyFacade.getTransactionContainer(), pay);
	}

	/**
	 * The toolbar button makes a transaction dated today, the Properties view edits it
	 * (an unparsable date leaves the date), the table shows it and a double-click copies it.
	 */
	@Test
	public void transactions() throws Exception {
		TransactionsOutlineView years = (TransactionsOutlineView) showView(TransactionsOutlineView.ID);
		TransactionsView view = (TransactionsView) showView(TransactionsView.ID);
		// The static helper below creates a named account of the given type in the facade's
		// container.
		ISpaceObject<Account> wallet = account("Cash", AccountType.CASH);
		int before = MoneyFacade.getTransactionContainer().get().size();
		action(view, "New").run();
		ISpaceObject<Transaction> transaction = MoneyFacade.getTransactionContainer().get().get(before);
		IPropertySource properties = (IPropertySource) transaction.getAdapter(IPropertySource.class);
		String today = DateFormat.getDateInstance().format(new Date());
		// A new transaction is dated today, shown in the default date format.
		assertEquals(today, properties.getPropertyValue(Transaction.DATE));
		properties.setPropertyValue(Transaction.DATE, "never");
		// The unparsable text "never" is rejected and the date stays today.
		assertEquals(today, properties.getPropertyValue(Transaction.DATE));
		// FROM is set by the account's index in the container, not by the object.
		properties.setPropertyValue(Transaction.FROM, MoneyFacade.getAccountContainer().get().indexOf(wallet));
		// The amount is given as the text for 1205 cents and appears as 12,05 € in the table.
		properties.setPropertyValue(Transaction.AMOUNT, "1205");
		properties.setPropertyValue(Transaction.DESCRIPTION, "bread");
		// Boxed so that toString gives the text of the tree row and the selection holds an Integer
		// year.
		Integer year = Calendar.getInstance().get(Calendar.YEAR);
		waitForRow(years.getViewer().getTree(), year.toString());
		years.getViewer().setSelection(new StructuredSelection(year));
		Table table = view.getViewer().getTable();
		// The cells are date, from, to, amount and description; the TO account, never set here,
		// shows as -.
		waitForRow(table, today + "|C Cash|-|12,05 \u20ac|bread");

		view.getViewer().setSelection(new StructuredSelection(transaction));
		// The double-click appends a copy after the original, so the container has grown by two
		// since before and the copy sits at index before + 1.
		table.notifyListeners(SWT.MouseDoubleClick, new Event());
		assertEquals(before + 2, MoneyFacade.getTransactionContainer().get().size());
		ISpaceObject<Transaction> copy = MoneyFacade.getTransactionContainer().get().get(before + 1);
		assertEquals("bread", copy.get(Transaction.DESCRIPTION));
		assertEquals(wallet, copy.get(Transaction.FROM));
		assertEquals(Integer.valueOf(1205), copy.get(Transaction.AMOUNT));
	}

	/**
	 * The outline lists the years; selecting one sets it in the transactions and the
	 * calculation, which shows its rows with monthly sums, SUM and AVERAGE.
	 */
	@Test
	public void yearsAndCalculation() throws Exception {
		ISpaceObject<Account> bank = account("Bank", AccountType.CASH);
		ISpaceObject<Account> job = account("Job", AccountType.REVENUE);
		ISpaceObject<Account> food = account("Food", AccountType.ISSUE);
		// Each sum is money in less money out, times the account's multiplier. Job pays 240000
		// out, and times -1 that is 240000 (2400,00 €). Food gets 3000, and times -1 that is -3000
		// (-30,00 €). SUM is 237000.
		transaction(job, bank, 240000, 2001, Calendar.MARCH);
		transaction(bank, food, 3000, 2001, Calendar.MARCH);
		// A transaction in 2002, which must not count once 2001 is selected.
		transaction(bank, food, 600, 2002, Calendar.JANUARY);
		TransactionsView transactions = (TransactionsView) showView(TransactionsView.ID);
		CalculationView calculation = (CalculationView) showView(CalculationView.ID);
		TransactionsOutlineView years = (TransactionsOutlineView) showView(TransactionsOutlineView.ID);
		waitForRow(years.getViewer().getTree(), "2001");
		years.getViewer().setSelection(new StructuredSelection(2001));
		assertEquals(2, transactions.getViewer().getTable().getItemCount());
		assertEquals(2001, calculation.getViewer().getInput());

		Table table = calculation.getViewer().getTable();
		// The cells are the name, then the twelve months with March third, then the year sum, the
		// average and the name again. The average is the sum divided by twelve: 240000 / 12 =
		// 20000 cents.
		waitForRow(table, "Job|||2400,00 \u20ac||||||||||2400,00 \u20ac|200,00 \u20ac|Job");
		waitForRow(table, "Food|||-30,00 \u20ac||||||||||-30,00 \u20ac|-2,50 \u20ac|Food");
		waitForRow(table, "SUM|||2370,00 \u20ac||||||||||2370,00 \u20ac|197,50 \u20ac|SUM");
		// The first row's first cell is the type name ISSUE.
		assertEquals("ISSUE", table.getItem(0).getText(0));
	}

	/**
	 * Accounts and transactions with their links come back after a restart.
	 */
	@Test
	public void moneyComesBackAfterRestart() throws Exception {
		ISpaceObject<Account> from = account("Savings", AccountType.CASH);
		// A NullAccount as TO must come back as a NullAccount, not as a stored account.
		ISpaceObject<Transaction> transaction = transaction(from, new NullAccount(), 99, 2003, Calendar.MAY);
		SpaceTest.saveAll();
		ISpace restarted = new CoreService().getSpace();
		// The transaction is looked up by its key in a newly created space.
		ISpaceObject<Transaction> restored = restarted.getContainer(Transaction.class).get(transaction.getKey());
		assertEquals("Savings", restored.get(Transaction.FROM).get(Account.NAME));
		assertEquals(AccountType.CASH, restored.get(Transaction.FROM).get(Account.ACCOUNT_TYPE));
		assertTrue(restored.get(Transaction.TO) instanceof NullAccount);
		assertEquals(transaction.get(Transaction.DATE), restored.get(Transaction.DATE));
	}

	/**
	 * The balance follows adds, changes of amount, from and to, removes and a change of the
	 * account type, also when the changes come in a burst.
	 */
	@Test
	public void sumFollowsTransactions() throws Exception {
		// The space is its own, loaded from no documents, so no other test's accounts or
		// transactions enter the sums.
		Space space = SpaceTest.load(new HashMap<String, org.jdom.Document>());
		ISpaceObjectContainer<Account> accounts = space.getContainer(Account.class);
		ISpaceObjectContainer<Transaction> transactions = space.getContainer(Transaction.class);
		ISpaceObject<Account> cash = accounts.create();
		ISpaceObject<Account> other = accounts.create();
		EqualsFilter<ISpaceObject<Account>> isCash = new EqualsFilter<ISpaceObject<Account>>(cash);
		// The sum is money into cash less money out of cash, times cash's multiplier.
		ISumCalculator sum = new SumCalculatorRepository(accounts, transactions).getCalculator(new FromFilter(isCash),
				new ToFilter(isCash));
		ISpaceObject<Transaction> in = transactions.create();
		in.set(Transaction.AMOUNT, 500);
		in.set(Transaction.TO, cash);
		in.set(Transaction.FROM, other);
		waitForSum(sum, 500);
		in.set(Transaction.AMOUNT, 700);
		waitForSum(sum, 700);
		ISpaceObject<Transaction> out = transactions.create();
		out.set(Transaction.AMOUNT, 200);
		out.set(Transaction.FROM, cash);
		waitForSum(sum, 500);
		// Trace: with in at 700 and out at 200 the sum is 500. Moving in's TO away gives 0 - 200 =
		// -200. Making cash its FROM as well gives -700 - 200 = -900. The ISSUE multiplier of -1
		// turns that into 900. Removing in leaves -(-200) = 200.
		in.set(Transaction.TO, other);
		waitForSum(sum, -200);
		in.set(Transaction.FROM, cash);
		waitForSum(sum, -900);
		cash.set(Account.ACCOUNT_TYPE, AccountType.ISSUE);
		waitForSum(sum, 900);
		transactions.remove(in);
		waitForSum(sum, 200);
	}

	/**
	 * A month cell sums only that month; AVERAGE is the year's sum divided by twelve.
	 */
	@Test
	public void amountCellsOfMonthAndAverage() throws Exception {
		ISpaceObject<Account> shop = account("Shop", AccountType.ISSUE);
		ISpaceObject<Account> purse = account("Purse", AccountType.CASH);
		// Both go to Shop: 1200 in June and 2400 in July, each dated the tenth.
		transaction(purse, shop, 1200, 2004, Calendar.JUNE);
		transaction(purse, shop, 2400, 2004, Calendar.JULY);
		EqualsFilter<ISpaceObject<Account>> isShop = new EqualsFilter<ISpaceObject<Account>>(shop);
		RowData row = new RowData(new TransactionAccountFilter(isShop), isShop, "Shop");
		AmountCellContentProvider june = new AmountCellContentProvider(MoneyFacade.getSumCalculatorRepository(),
				new SpaceObjectPropertyFilter<Transaction, Date>(Transaction.DATE, new MonthFilter(Month.JUNE)),
				new ToStringFormatter<Integer>(), new net.sourceforge.welrolio.core.util.operations.IdentityOperation());
		// Only June passes the column filter: 1200 into an ISSUE account, times -1, gives -1200.
		assertEquals("-1200", june.getCellContent(row));
		AmountCellContentProvider average = new AmountCellContentProvider(MoneyFacade.getSumCalculatorRepository(),
				new NothingFilter<ISpaceObject<Transaction>>(), new ToStringFormatter<Integer>(), new DivideOperation(12));
		// Both months count in this column: -3600 divided by 12 gives -300.
		assertEquals("-300", average.getCellContent(row));
	}

	@Test
	public void centsToEuro() {
		CentsToEuroFormatter formatter = new CentsToEuroFormatter();
		// Two decimals after a comma, a minus sign kept even when the euros are zero, and the euro
		// sign after a space.
		assertEquals("-12,05 \u20ac", formatter.format(-1205));
		assertEquals("-0,07 \u20ac", formatter.format(-7));
		assertEquals("3,00 \u20ac", formatter.format(300));
	}

	@Test
	public void accountConverterOnNoneAndUnknownIds() throws Exception {
		AccountPropertyConverter converter = new AccountPropertyConverter();
		MoneyFacade.getAccountContainer();
		Space space = (Space) CoreFacade.getSpace();
		// The id -1 parses to a NullAccount, and a NullAccount formats back to -1.
		assertTrue(converter.parse("-1", space.getResolver()) instanceof NullAccount);
		assertEquals("-1", converter.format(new NullAccount()));
		try {
			// Parsing an id that has no account must throw IllegalArgumentException; if parse
			// returns normally, the test fails.
			converter.parse("987654", space.getResolver());
			throw new AssertionError("an unknown account id was resolved");
		} catch (IllegalArgumentException expected) {
			// the account container does not hold it
		}
	}

	static ISpaceObject<Account> account(String name, AccountType type) {
		ISpaceObject<Account> account = MoneyFacade.getAccountContainer().create();
		account.set(Account.NAME, name);
		account.set(Account.ACCOUNT_TYPE, type);
		return account;
	}

	/**
	 * month is a zero-based Calendar constant; the date is the tenth of that month at midnight.
	 */
	static ISpaceObject<Transaction> transaction(ISpaceObject<Account> from, ISpaceObject<Account> to, int amount,
			int year, int month) {
		ISpaceObject<Transaction> transaction = MoneyFacade.getTransactionContainer().create();
		transaction.set(Transaction.DATE, new GregorianCalendar(year, month, 10).getTime());
		transaction.set(Transaction.FROM, from);
		transaction.set(Transaction.TO, to);
		transaction.set(Transaction.AMOUNT, amount);
		return transaction;
	}

	/**
	 * Polls until the calculator reports exactly the expected sum.
	 */
	static void waitForSum(final ISumCalculator sum, final int expected) throws Exception {
		Tests.waitFor("the sum " + expected, new Callable<Boolean>() {
			public Boolean call() {
				return sum.getSum() == expected;
			}
		});
	}

	/**
	 * Waits for a row whose cells, joined by "|", are the given text.
	 */
	static void waitForRow(final org.eclipse.swt.widgets.Control control, final String row) throws Exception {
		// Holds the table rows seen by the last poll. The message object's toString reads them
		// only when needed, so a failure lists what the table showed.
		final java.util.List<String> rows = new java.util.ArrayList<String>();
		Tests.waitFor(new Object() {
			public String toString() {
				return row + " in " + rows;
			}
		}, new Callable<Boolean>() {
			public Boolean call() {
				// For a tree only the texts of the top-level items are compared, without joining
				// columns.
				if (control instanceof org.eclipse.swt.widgets.Tree) {
					for (org.eclipse.swt.widgets.TreeItem item : ((org.eclipse.swt.widgets.Tree) control).getItems()) {
						if (row.equals(item.getText())) {
							return true;
						}
					}
					return false;
				}
				Table table = (Table) control;
				rows.clear();
				for (TableItem item : table.getItems()) {
					StringBuilder text = new StringBuilder(item.getText(0));
					// Joins all columns with '|', so empty cells give bars next to each other, as
					// in "Job|||".
					for (int i = 1; i < table.getColumnCount(); i++) {
						text.append('|').append(item.getText(i));
					}
					rows.add(text.toString());
					if (row.equals(text.toString())) {
						return true;
					}
				}
				return false;
			}
		});
	}

	/**
	 * Opens or activates the view on the active page of the active window.
	 */
	static IViewPart showView(String id) throws Exception {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(id);
	}

	/**
	 * Finds a toolbar action of the view by its text; a missing action fails the test with an
	 * AssertionError.
	 */
	static IAction action(IViewPart view, String text) {
		for (IContributionItem item : view.getViewSite().getActionBars().getToolBarManager().getItems()) {
			if (item instanceof ActionContributionItem && text.equals(((ActionContributionItem) item).getAction().getText())) {
				return ((ActionContributionItem) item).getAction();
			}
		}
		throw new AssertionError("no action " + text);
	}

	/**
	 * Polls until the SWT list contains an item with exactly this text.
	 */
	static void waitForItem(final List list, final String item) throws Exception {
		Tests.waitFor(item, new Callable<Boolean>() {
			public Boolean call() {
				return Arrays.asList(list.getItems()).contains(item);
			}
		});
	}
}
