/*
 * Contract for any object whose create method yields a value of type T.
 */
package net.sourceforge.welrolio.core.util.factory;

public interface IFactory<T> {

    public T create();
  
}
