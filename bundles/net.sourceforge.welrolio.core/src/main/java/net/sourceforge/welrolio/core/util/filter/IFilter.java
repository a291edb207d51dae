/*
 * Predicate contract: evaluate decides whether a given object passes.
 */
package net.sourceforge.welrolio.core.util.filter;

public interface IFilter<T> {
    
    public boolean evaluate(T object);

}
