/*
 * Table of transactions with date, from, to, amount and description columns, sorted newest first
 * by TransactionByDateSorter. Rows come from a TableContentProvider over the core space, and each
 * column's text comes from the formatter at the same position in a list. Until setYear is called
 * no filter is installed and every transaction appears. Once a year is set, a year filter replaces
 * the previous one. Double-clicking a row asks MoneyFacade to copy that transaction.
 */
package net.sourceforge.welrolio.money.ui;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.space.ISpace;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.UIFacade;
import net.sourceforge.welrolio.core.ui.text.PropertyFormatter;
import net.sourceforge.welrolio.core.ui.text.SpaceObjectPropertyFormatter;
import net.sourceforge.welrolio.core.ui.views.FormatterListTableLabelProviderAdapter;
import net.sourceforge.welrolio.core.ui.views.TableContentProvider;
import net.sourceforge.welrolio.core.util.date.YearFilter;
import net.sourceforge.welrolio.core.util.text.DateFormatter;
import net.sourceforge.welrolio.core.util.text.IFormatter;
import net.sourceforge.welrolio.core.util.text.NullFormatter;
import net.sourceforge.welrolio.money.core.MoneyFacade;
import net.sourceforge.welrolio.money.core.Transaction;
import net.sourceforge.welrolio.money.ui.formatter.CentsToEuroFormatter;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.part.ViewPart;

/**
 * Shows all {@link Transaction}s of a year.  
 * The year is set through {@link IYearSetable}.
 * Shows the items sorted by date, newest first.   
 *
 */
public class TransactionsView extends ViewPart implements IYearSetable {

	public static final String ID = "net.sourceforge.welrolio.money.ui.MoneyView";

	TableViewer viewer;
	/**
	 * Null until the first setYear; it holds the filter currently installed on the viewer.
	 */
	private YearViewFilter filter;
	
	
	/**
	 * Adapts a YearFilter on dates to a viewer filter that tests each transaction's date.
	 */
	private static class YearViewFilter extends ViewerFilter {
		private YearFilter filter;
		
		YearViewFilter(Integer year) {
			this.filter = new YearFilter(year);
		}

		public Integer getYear() {
			return filter.getYear();
		}

		@Override
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			// Every element is cast to a transaction, so the content provider must supply only
			// transactions.
			return filter.evaluate(((ISpaceObject<Transaction>) element).get(Transaction.DATE));				
		}
	}
	
	public void createPartControl(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		top.setLayout(layout);
		Table table = new Table(top, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		table.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL));

		// Columns are created at explicit indices 0 to 4, matching the order in which the
		// formatters are added below.
		TableColumn column = new TableColumn(table, SWT.NONE, 0);
		column.setText("date");
		column.setWidth(80);
		column = new TableColumn(table, SWT.NONE, 1);
		column.setText("from");
		column.setWidth(120);
		column = new TableColumn(table, SWT.NONE, 2);
		column.setText("to");
		column.setWidth(120);
		column = new TableColumn(table, SWT.NONE, 3);
		column.setText("amount");
		column.setWidth(70);
		column.setAlignment(SWT.RIGHT);
		column = new TableColumn(table, SWT.NONE, 4);
		column.setText("description");
		column.setWidth(200);

		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		viewer = new TableViewer(table);
		ISpace space = CoreFacade.getSpace();
		
		List<IFormatter<ISpaceObject<Transaction>>> columnFormatters = new ArrayList<IFormatter<ISpaceObject<Transaction>>>();
		// One formatter per column, in column order: date in the default locale's style, the from
		// and to accounts through the formatter service, the amount from cents to euros, and the
		// description unchanged.
		columnFormatters.add(new PropertyFormatter(new DateFormatter(DateFormat.getDateInstance()), Transaction.DATE));
		columnFormatters.add(new SpaceObjectPropertyFormatter(UIFacade.getFormatterService(), Transaction.FROM));
		columnFormatters.add(new SpaceObjectPropertyFormatter(UIFacade.getFormatterService(), Transaction.TO));
		columnFormatters.add(new PropertyFormatter(new CentsToEuroFormatter(), Transaction.AMOUNT));
		columnFormatters.add(new PropertyFormatter(new NullFormatter(), Transaction.DESCRIPTION));
		
		viewer.setLabelProvider(new FormatterListTableLabelProviderAdapter(columnFormatters));
		// The content provider lists objects of the Transaction class from the space.
		viewer.setContentProvider(new TableContentProvider(space, Transaction.class));
		viewer.setSorter(new TransactionByDateSorter());
		viewer.setInput(space);
		
		// Double-clicking a transaction copies it.
		viewer.getTable().addMouseListener(new MouseListener() {
			
			public void mouseUp(MouseEvent e) {
			}
			
			public void mouseDown(MouseEvent e) {
			}
			
			public void mouseDoubleClick(MouseEvent e) {
				IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
				ISpaceObject<Transaction> transaction = (ISpaceObject<Transaction>) selection.getFirstElement();
				MoneyFacade.copyTransaction(transaction);
			}
		});
		
		getSite().setSelectionProvider(viewer);
	}
	
	public void setFocus() {
	}

	/**
	 * Setting the year already shown returns early, so the viewer is not filtered again.
	 * Otherwise, with year X shown, setYear(Y) first adds the Y filter and then removes the X
	 * filter, leaving only Y's transactions visible.
	 */
	public void setYear(int year) {
		if (filter != null && filter.getYear() == year) {
			return;
		}

		YearViewFilter newfilter = new YearViewFilter(year);
		getViewer().addFilter(newfilter);
		if (filter != null) {
			getViewer().removeFilter(filter);
		}
		filter = newfilter;
	}
	
	public TableViewer getViewer() {
		return viewer;
	}
}
