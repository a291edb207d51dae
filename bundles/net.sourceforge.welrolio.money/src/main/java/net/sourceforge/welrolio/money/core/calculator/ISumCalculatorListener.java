package net.sourceforge.welrolio.money.core.calculator;

/**
 * Receives the new total, not the difference from the previous one.
 */
public interface ISumCalculatorListener {

	/**
	 * Called, if the result of the sum calculation has changed.
	 */
	public void sumChanged(int sum);

}
