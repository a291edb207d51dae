package net.sourceforge.welrolio.core.util.operations;

/**
 * Division operation which devides a value be the given divisor.
 * Notice that this operation is subject to round errors, as Integer-based division is used.
 */
public class DivideOperation implements IIntegerOperation {

    private int divisor;

    /**
     * @param divisor The divisor to divide the input value by.
     */
    public DivideOperation(final int divisor) {
        super();
        this.divisor = divisor;
    }

    /**
     * @return divisor
     */
    public int getDivisor() {
        return this.divisor;
    }

    public int calculate(int value) {
        // Integer division truncates toward zero: 7 / 2 gives 3 and -7 / 2 gives -3. A divisor of
        // 0 throws ArithmeticException.
        return value / this.divisor;
    }

}
