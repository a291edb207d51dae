/*
 * Factory that returns the same instance given at construction on every create call, including
 * null.
 */
package net.sourceforge.welrolio.core.util.factory;

public class NullFactory<T> implements IFactory<T> {

    private final T t;

    public NullFactory(T t) {
        this.t = t;
    }
    
    public T create() {
        return t;
    }
  
}
