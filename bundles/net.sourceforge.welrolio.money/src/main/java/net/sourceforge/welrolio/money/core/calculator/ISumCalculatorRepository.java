/*
 * Hands out sum calculators for transactions chosen by filters: a general transaction filter plus
 * a filter on the receiving side, or on both the sending and receiving sides.
 */
package net.sourceforge.welrolio.money.core.calculator;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.money.core.Transaction;

public interface ISumCalculatorRepository {

	/**
	 * Variant without a from-side filter.
	 */
	ISumCalculator getCalculator(IFilter<ISpaceObject<Transaction>> transactionFilter,
			IFilter<ISpaceObject<Transaction>> toFilter);

	/**
	 * Provides a {@link ISumCalculator} for transactions between given accounts.
	 */
	ISumCalculator getCalculator(IFilter<ISpaceObject<Transaction>> transactionFilter,
			IFilter<ISpaceObject<Transaction>> fromFilter, IFilter<ISpaceObject<Transaction>> toFilter);

}
