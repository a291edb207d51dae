package net.sourceforge.welrolio.core.util.operations;

/**
 * Operation executed on a parameter of type {@link Integer}.
 */
public interface IIntegerOperation {
    /**
     * Applies the operation to value and returns the resulting int.
     */
    int calculate(int value);
}
