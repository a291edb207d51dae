/*
 * Filter that accepts every object, whose instances all compare equal and share one hash.
 */
package net.sourceforge.welrolio.core.util.filter;

public class NothingFilter<T> implements IFilter<T> {

	public boolean evaluate(T o) {
		return true;
	}
	
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
    	// Comparing exact classes keeps subclasses from ever equalling a NothingFilter.
    	return obj != null && obj.getClass().equals(NothingFilter.class);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
    	// A constant hash agrees with equals, because all instances are equal.
    	return 1;
    }
    
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
	    return "TRUE";
	}
}
