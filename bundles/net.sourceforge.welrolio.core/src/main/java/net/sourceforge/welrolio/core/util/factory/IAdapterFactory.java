/*
 * Contract for wrapping adaptable objects of type S in adapters of type T, exposing both classes.
 */
package net.sourceforge.welrolio.core.util.factory;

public interface IAdapterFactory<S,T> {
	public Class<T> getAdapterClass();
	public Class<S> getAdaptedClass();
	public T createAdapter(S adaptable);
}
