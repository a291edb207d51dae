package net.sourceforge.welrolio.core.util.operations;

/**
 * An operation that takes no parameter and returns a result of type T.
 *
 * @param <T>
 *            type of result
 */
public interface IOperation<T> {
    /**
     * Takes no input, so any state comes from the implementing object.
     */
    T execute();
}
