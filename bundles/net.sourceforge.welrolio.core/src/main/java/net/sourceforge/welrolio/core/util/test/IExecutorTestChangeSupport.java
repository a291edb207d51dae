package net.sourceforge.welrolio.core.util.test;

import net.sourceforge.welrolio.core.util.threading.IExecutor;

/**
 * Interface for all objects that work with a executor interface and that allow
 * to switch the used executor in order to inject a fake executor, e.g. used to
 * make asynchronous jobs execute synchronously and thus test deterministic
 * behaviour.
 *
 */
public interface IExecutorTestChangeSupport {
    
    /**
     * Change the currently used executor for tests.
     * 
     * @param newExecutor
     *            new executor to be used
     */
    void setExecutor(IExecutor newExecutor);
    
    /**
     * Returns the currently used executor.
     * 
     * @return executor
     */
    IExecutor getExecutor();
}
