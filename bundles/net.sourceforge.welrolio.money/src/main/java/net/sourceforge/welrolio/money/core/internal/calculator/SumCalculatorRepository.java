/*
 * Hands out one sum calculator for each combination of prefilter, from-filter and to-filter,
 * keeping them in a map keyed by that triple. The first request for a triple builds a
 * CachingSumCalculator on the shared transaction and account containers, and later equal requests
 * get the same instance back. The two-filter form supplies a NothingFilter as the prefilter.
 */
package net.sourceforge.welrolio.money.core.internal.calculator;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.util.Checkers;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.core.util.filter.NothingFilter;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.Transaction;
import net.sourceforge.welrolio.money.core.calculator.ISumCalculator;
import net.sourceforge.welrolio.money.core.calculator.ISumCalculatorRepository;

public final class SumCalculatorRepository implements ISumCalculatorRepository {

    /**
     * Map key for the calculator cache; whether two requests share a calculator depends entirely
     * on the filters' own equals and hashCode.
     */
    private static class FilterKey {
        private final IFilter<ISpaceObject<Transaction>> fromFilter;
        private final IFilter<ISpaceObject<Transaction>> prefilter;
        private final IFilter<ISpaceObject<Transaction>> toFilter;

        public FilterKey(IFilter<ISpaceObject<Transaction>> prefilter,
                IFilter<ISpaceObject<Transaction>> fromFilter, IFilter<ISpaceObject<Transaction>> toFilter) {
            super();
            this.fromFilter = fromFilter;
            this.toFilter = toFilter;
            this.prefilter = prefilter;
        }

        @Override
        public boolean equals(Object o) {
            // Requires the exact class, so a subclass instance never matches a FilterKey.
            if (o == null || !o.getClass().equals(FilterKey.class)) {
                return false;
            }
            FilterKey other = (FilterKey) o;
            // Compares position by position, so swapping the from-filter and the to-filter gives a
            // different key.
            if (other.fromFilter.equals(this.fromFilter) && other.toFilter.equals(this.toFilter) &&
                    this.prefilter.equals(other.prefilter)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Multiplying makes the hash ignore filter order: hashes 2, 3 and 5 give 30 in any
            // arrangement, and equals then tells such keys apart. A filter whose hash is 0 makes
            // the whole product 0.
            return this.prefilter.hashCode() * this.fromFilter.hashCode() * this.toFilter.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("KEY(").append(this.prefilter).append(",").append(this.fromFilter).append(",")
                    .append(this.toFilter).append(")").toString();
        }
    }

    /**
     * cache of sum calculator objects. The keys are the filter combinations
     */
    private Map<FilterKey, CachingSumCalculator> cache = new HashMap<FilterKey, CachingSumCalculator>();
    /**
     * Passed unchanged to every calculator this repository creates.
     */
    private ISpaceObjectContainer<Transaction> transactionContainer;
    private ISpaceObjectContainer<Account> accountContainer;

    /**
     * Creates a new default repository.
     * 
     * @param accountContainer
     *            the container that contains all accounts
     * @param transactionContainer
     *            the container that contains all transactions. The sum calculators observe this container.
     */
    public SumCalculatorRepository(ISpaceObjectContainer<Account> accountContainer,
            ISpaceObjectContainer<Transaction> transactionContainer) {
        Checkers.checkIfNotNull(transactionContainer, "transactionContainer");
        Checkers.checkIfNotNull(accountContainer, "accountContainer");
        this.accountContainer = accountContainer;
        this.transactionContainer = transactionContainer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see net.sourceforge.welrolio.money.core.calculator.ISumCalculatorRepository#getCalculator(net.sourceforge.welrolio
     * .core.util.filter.IFilter, net.sourceforge.welrolio.core.util.filter.IFilter)
     */
    @SuppressWarnings("unchecked")
    public ISumCalculator getCalculator(IFilter<ISpaceObject<Transaction>> fromFilter,
            IFilter<ISpaceObject<Transaction>> toFilter) {
        // Creates a new NothingFilter on each call, so whether repeated calls share a calculator
        // depends on how NothingFilter implements equality.
        return this.getCalculator(new NothingFilter(), fromFilter, toFilter);
    }

    /*
     * (non-Javadoc)
     * 
     * @see net.sourceforge.welrolio.money.core.calculator.ISumCalculatorRepository#getCalculator(net.sourceforge.welrolio
     * .core.util.filter.IFilter, net.sourceforge.welrolio.core.util.filter.IFilter,
     * net.sourceforge.welrolio.core.util.filter.IFilter)
     */
    public ISumCalculator getCalculator(IFilter<ISpaceObject<Transaction>> preFilter,
            IFilter<ISpaceObject<Transaction>> fromFilter, IFilter<ISpaceObject<Transaction>> toFilter) {
        FilterKey key = new FilterKey(preFilter, fromFilter, toFilter);
        // Building a calculator runs its initial sum and registers its listeners on both
        // containers, so it is created only once per key. The code here never removes entries from
        // the cache.
        if (!this.cache.containsKey(key)) {
            this.cache.put(key, new CachingSumCalculator(preFilter, fromFilter, toFilter, transactionContainer,
                    this.accountContainer));
        }
        return this.cache.get(key);
    }
}
