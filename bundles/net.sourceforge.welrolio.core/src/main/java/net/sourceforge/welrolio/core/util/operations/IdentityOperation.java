package net.sourceforge.welrolio.core.util.operations;

/**
 * Identity operation, which returns the input value without calculation changes.
 */
public class IdentityOperation implements IIntegerOperation {

    public IdentityOperation() {
        super();
    }

    public int calculate(final int value) {

        // Returns value unchanged. For example, calculate(5) gives 5, and zero and negatives pass
        // through as well.
        return value;

    }

}
