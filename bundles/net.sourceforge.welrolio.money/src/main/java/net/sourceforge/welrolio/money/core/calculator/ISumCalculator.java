package net.sourceforge.welrolio.money.core.calculator;

/**
 * Holds a sum and notifies registered listeners when it changes.
 */
public interface ISumCalculator {

	void addListener(ISumCalculatorListener listener);

	/**
	 * @return the current sum calculated by this {@link ISumCalculator}.
	 */
	int getSum();

	void removeListener(ISumCalculatorListener listener);

}
