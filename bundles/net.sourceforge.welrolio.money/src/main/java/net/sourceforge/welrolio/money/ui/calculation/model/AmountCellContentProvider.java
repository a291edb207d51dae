/*
 * Computes the text of one amount cell in the calculation table. The row's transaction filter and
 * this column's filter are joined into one pre-filter. The repository then gives a sum calculator
 * for that pre-filter and for the row's account filter on the from and to sides. Its sum goes
 * through the operation and then the formatter. The four collaborators are fixed at construction,
 * and each call asks the repository anew.
 */
package net.sourceforge.welrolio.money.ui.calculation.model;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.core.util.operations.IIntegerOperation;
import net.sourceforge.welrolio.core.util.text.IFormatter;
import net.sourceforge.welrolio.money.core.MoneyFacade;
import net.sourceforge.welrolio.money.core.Transaction;
import net.sourceforge.welrolio.money.core.calculator.ISumCalculatorRepository;
import net.sourceforge.welrolio.money.core.filter.FromFilter;
import net.sourceforge.welrolio.money.core.filter.ToFilter;

import org.eclipse.swt.graphics.RGB;

/**
 * The cell of a row is the sum of the transactions of the row that pass the column filter, leaving
 * or entering the row's accounts, through the operation and formatted.
 */
public class AmountCellContentProvider implements ICellContentProvider {

    private final ISumCalculatorRepository calculatorRepository;
    private final IFilter<ISpaceObject<Transaction>> columnFilter;
    private final IFormatter<Integer> formatter;
    private final IIntegerOperation operation;

    public AmountCellContentProvider(ISumCalculatorRepository calculatorRepository,
            IFilter<ISpaceObject<Transaction>> columnFilter, IFormatter<Integer> formatter, IIntegerOperation operation) {
        this.calculatorRepository = calculatorRepository;
        this.columnFilter = columnFilter;
        this.formatter = formatter;
        this.operation = operation;
    }

    /**
     * Needed because the array of IFilter passed to createCompositeFilter is created with the raw
     * type, as Java cannot create a generic array.
     */
    @SuppressWarnings("unchecked")
    public String getCellContent(RowData rowData) {
        IFilter<ISpaceObject<Transaction>> preFilter = MoneyFacade.createCompositeFilter(new IFilter[] {
                rowData.getTransactionFilter(), columnFilter });
        int sum = calculatorRepository.getCalculator(preFilter, new FromFilter(rowData.getAccountFilter()),
                new ToFilter(rowData.getAccountFilter())).getSum();
        // With DivideOperation(12) as the operation, a year sum of -3600 becomes -300 before it is
        // formatted, as the tests check.
        return formatter.format(operation.calculate(sum));
    }

    public RGB getCellForeground(RowData rowData) {
        return null;
    }
}
