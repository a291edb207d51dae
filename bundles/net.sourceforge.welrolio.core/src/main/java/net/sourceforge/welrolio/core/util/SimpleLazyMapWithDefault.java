package net.sourceforge.welrolio.core.util;

import java.util.Map;
import java.util.concurrent.Semaphore;

import net.sourceforge.welrolio.core.util.operations.IOperation;

/**
 * Wrapper class for a lazy map. A default value is returned if the requested
 * key was not found.
 */
public class SimpleLazyMapWithDefault<S, T> implements ISimpleMap<S, T> {

	private Map<S, T> map;
	private final T defaultValue;
	private final IOperation<Map<S, T>> loadOperation;
	private final Semaphore semaphore;

	public SimpleLazyMapWithDefault(T defaultValue, IOperation<Map<S, T>> loadOperation) {
		Checkers.checkIfNotNull(loadOperation, "loadOperation");

		this.map = null;
		this.defaultValue = defaultValue;
		this.loadOperation = loadOperation;
		this.semaphore = new Semaphore(1);
	}

	public T get(S key) {
		// A null key is rejected before anything is loaded.
		Checkers.checkIfNotNull(key, "key");

		// The semaphore lets only one thread run the load operation; later calls reuse the map it
		// loaded.
		semaphore.acquireUninterruptibly();
		
		try {
			if (this.map == null)
				map = loadOperation.execute();
		} finally {
			// released also when the load throws, so that a later get can load again
			semaphore.release();
		}
		
		// A key mapped to null returns null, not the default; only absent keys get the default.
		if (!map.containsKey(key))
			return this.defaultValue;

		return map.get(key);
	}

}
