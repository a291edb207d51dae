package net.sourceforge.welrolio.core.internal.space;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.sourceforge.welrolio.core.space.io.ILocalResolver;
import net.sourceforge.welrolio.core.util.key.Key;
import net.sourceforge.welrolio.core.util.test.TestersOnly;

/**
 * Backs a dynamic proxy for an object known only by its key; every call is forwarded to what the
 * resolver returns for that key.
 */
public class SpaceObjectProxyInvocationHandler implements InvocationHandler {

	private Object delegate;

	private final Key key;

	private final ILocalResolver resolver;

	public SpaceObjectProxyInvocationHandler(Key key, ILocalResolver resolver) {
		this.key = key;
		this.resolver = resolver;
	}

	/* (non-Javadoc)
	 * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
	 */
	public Object invoke(Object o, Method method, Object[] parameters) throws Throwable {
		// the delegate is resolved lazily on the first call
		if (delegate == null) {
			delegate = resolver.get(key);
		}
		// The delegate is cached after the first call. Method.invoke wraps anything the delegate
		// throws in InvocationTargetException, which is unwrapped so that the caller gets the
		// original exception; the proxy argument is unused.
		try {
			return method.invoke(delegate, parameters);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	@TestersOnly
	Object getDelegate() {
		return delegate;
	}

	@TestersOnly
	Key getKey() {
		return key;
	}

	@TestersOnly
	ILocalResolver getResolver() {
		return resolver;
	}

}
