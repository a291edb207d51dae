/*
 * Formats an account as its basic AccountFormatter text and, for cash accounts only, appends the
 * current balance in parentheses. The balance comes from a calculator that the repository supplies
 * for a pair of transaction filters, a FromFilter and a ToFilter built around the same account.
 * Its sum is treated as cents and rendered by CentsToEuroFormatter.
 */
package net.sourceforge.welrolio.money.ui.formatter;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.filter.EqualsFilter;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.core.util.text.IFormatter;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.AccountType;
import net.sourceforge.welrolio.money.core.Transaction;
import net.sourceforge.welrolio.money.core.calculator.ISumCalculatorRepository;
import net.sourceforge.welrolio.money.core.filter.FromFilter;
import net.sourceforge.welrolio.money.core.filter.ToFilter;

public class AccountWithSumFormatter implements IFormatter<ISpaceObject<Account>>
{

    private final IFormatter<Integer> moneyFormatter;
    private final ISumCalculatorRepository calculatorRepository;
    private final IFormatter<ISpaceObject<Account>> basicFormatter;

    public AccountWithSumFormatter(final ISumCalculatorRepository calculatorRepository)
    {
        this.calculatorRepository = calculatorRepository;
        moneyFormatter = new CentsToEuroFormatter();
        basicFormatter = new AccountFormatter();
    }

    /**
     * Both transaction filters wrap one equality filter on the given account, and the repository
     * picks a calculator from that pair; the returned sum is in cents, as format shows.
     */
    @SuppressWarnings("unchecked")
    public int getCurrentAmount(final ISpaceObject<Account> account)
    {
        final IFilter<ISpaceObject<Account>> accountFilter = new EqualsFilter<ISpaceObject<Account>>(
            account);
        final IFilter<ISpaceObject<Transaction>> fromFilter = new FromFilter(
            accountFilter);
        final IFilter<ISpaceObject<Transaction>> toFilter = new ToFilter(
            accountFilter);
        return calculatorRepository.getCalculator(fromFilter, toFilter).getSum();
    }

    @Override
    public String format(final ISpaceObject<Account> account)
    {
        // Only cash accounts trigger the sum lookup, so other account types never call
        // getCurrentAmount and just get an empty appendix.
        final String appendix = account.get(Account.ACCOUNT_TYPE) == AccountType.CASH
            ? " (" + moneyFormatter.format(getCurrentAmount(account)) + ")"
            : "";

        return basicFormatter.format(account) + appendix;
    }

}
