/*
 * Builds the calculation table in an Eclipse view and shows the figures for the chosen year.
 * createPartControl creates an SWT table and, for each column, adds a TableColumn and an
 * ICellContentProvider to a list in the same step. CalculationLabelProvider later reads that list
 * by column index, so the two must stay aligned. CalculationContentProvider supplies the rows from
 * the account and transaction containers of MoneyFacade. Within this class, setYear is the only
 * place that gives the viewer a non-null input.
 */
package net.sourceforge.welrolio.money.ui.calculation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.SpaceObjectPropertyFilter;
import net.sourceforge.welrolio.core.util.date.Month;
import net.sourceforge.welrolio.core.util.date.MonthFilter;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.core.util.filter.NothingFilter;
import net.sourceforge.welrolio.core.util.operations.DivideOperation;
import net.sourceforge.welrolio.core.util.operations.IdentityOperation;
import net.sourceforge.welrolio.core.util.test.TestersOnly;
import net.sourceforge.welrolio.core.util.text.IFormatter;
import net.sourceforge.welrolio.core.util.text.IgnoreNullIntegerFormatterDecorator;
import net.sourceforge.welrolio.money.core.MoneyFacade;
import net.sourceforge.welrolio.money.core.Transaction;
import net.sourceforge.welrolio.money.core.calculator.ISumCalculatorRepository;
import net.sourceforge.welrolio.money.ui.IYearSetable;
import net.sourceforge.welrolio.money.ui.calculation.model.AmountCellContentProvider;
import net.sourceforge.welrolio.money.ui.calculation.model.CalculationContentProvider;
import net.sourceforge.welrolio.money.ui.calculation.model.CalculationLabelProvider;
import net.sourceforge.welrolio.money.ui.calculation.model.ICellContentProvider;
import net.sourceforge.welrolio.money.ui.calculation.model.NameCellContentProvider;
import net.sourceforge.welrolio.money.ui.formatter.CentsToEuroFormatter;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.part.ViewPart;

/**
 * The view on the calculation table.
 */
public class CalculationView extends ViewPart implements IYearSetable {

    public static final String ID = "net.sourceforge.welrolio.money.ui.CalculationView";

    private TableViewer viewer;

    @Override
    public void createPartControl(Composite parent) {
        Composite top = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        // Zero margins let the table reach the edges of the view.
        layout.marginHeight = 0;layout.marginWidth = 0;
        top.setLayout(layout);
        // SINGLE with FULL_SELECTION allows one selected row at a time and highlights the whole
        // row.
        Table table = new Table(top, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        viewer = new TableViewer(table);

        // Entry i serves column i; every column is added through addColumn, so the list and the
        // columns grow together.
        List<ICellContentProvider> cellContentProviders = new ArrayList<ICellContentProvider>();
        // The account name column is added here first and again after AVERAGE, so names show at
        // both edges of the wide table.
        addAccountColumn(table, cellContentProviders);
        for(Month m: Month.values()) {
            // Each month column counts only transactions whose DATE passes a MonthFilter for that
            // month. Columns are 75 pixels wide and right aligned.
            addColumn(table, cellContentProviders, createMonthCellContentProvider(m), m.toString(), 75, SWT.RIGHT);
        }
        // SUM passes a NothingFilter in place of a month filter; the row's own transaction filter
        // already limits it to the selected year.
        addColumn(table, cellContentProviders, createAmountCellContentProvider(new NothingFilter()), "SUM", 85, SWT.RIGHT);

        ISumCalculatorRepository calculatorRepository = MoneyFacade.getSumCalculatorRepository();
        // AVERAGE is built directly rather than through createAmountCellContentProvider, because
        // it needs a DivideOperation by the number of Month values instead of IdentityOperation.
        addColumn(table, cellContentProviders, new AmountCellContentProvider(calculatorRepository, new NothingFilter(), getFormatter(), new DivideOperation(Month.values().length)), "AVERAGE", 75, SWT.RIGHT);
        addAccountColumn(table, cellContentProviders);
        viewer.setLabelProvider(new CalculationLabelProvider(cellContentProviders));
        viewer.setContentProvider(new CalculationContentProvider(MoneyFacade.getAccountContainer(), MoneyFacade.getTransactionContainer(), MoneyFacade.getSumCalculatorRepository()));
        // A null input makes the content provider clear its year filter, so the table stays empty
        // until setYear supplies a year.
        viewer.setInput(null);
    }


    private void addAccountColumn(Table table, List<ICellContentProvider> cellContentProviders) {
        addColumn(table, cellContentProviders, new NameCellContentProvider(), "ACCOUNT", 100, SWT.LEFT);
    }

    private IFormatter<Integer> getFormatter() {
        return new IgnoreNullIntegerFormatterDecorator(new CentsToEuroFormatter());
    }

    /**
     * Creates the column and appends its provider in one step. Width is in pixels and alignment is
     * an SWT constant such as SWT.LEFT or SWT.RIGHT.
     */
    private void addColumn(Table table, List<ICellContentProvider> cellContentProviders, ICellContentProvider cellContentProvider, String name, int width, int alignment) {
        TableColumn column = new TableColumn(table, SWT.NONE);
        column.setWidth(width);
        column.setText(name);
        column.setAlignment(alignment);
        cellContentProviders.add(cellContentProvider);
    }

    private AmountCellContentProvider createMonthCellContentProvider(Month month) {
        return createAmountCellContentProvider(new SpaceObjectPropertyFilter<Transaction, Date>(Transaction.DATE, new MonthFilter(month)));
    }

    /**
     * Each call fetches the repository from MoneyFacade again and pairs the given filter with
     * IdentityOperation, so amounts are shown as summed.
     */
    private AmountCellContentProvider createAmountCellContentProvider(IFilter<ISpaceObject<Transaction>> filter) {
        ISumCalculatorRepository calculatorRepository = MoneyFacade.getSumCalculatorRepository();
        return new AmountCellContentProvider(calculatorRepository, filter, getFormatter(), new IdentityOperation());
    }


    @Override
    public void setFocus() {
        viewer.getTable().setFocus();
    }


    /**
     * For testing only!
     */
    @TestersOnly
    public TableViewer getViewer() {
        return viewer;
    }


    public void setYear(int year) {
        long time = System.currentTimeMillis();
        // The int is boxed to Integer, which CalculationContentProvider.inputChanged casts back to
        // build its YearFilter; setInput then makes the viewer fetch fresh rows.
        viewer.setInput(year);
        time = System.currentTimeMillis() - time;
        // Prints to standard output the number of milliseconds the input change took.
        System.out.println(time);
    }
}
