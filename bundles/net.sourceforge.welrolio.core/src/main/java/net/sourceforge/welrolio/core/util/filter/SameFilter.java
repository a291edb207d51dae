package net.sourceforge.welrolio.core.util.filter;

/**
 * Filters by the object identities of two object.
 * It returns <code>true<code> if and only if the two objects
 * passed at creation and at evaluation are contained both in the same
 * memory place.
 */
public final class SameFilter<T> implements IFilter<T> {
	
	private final T object;
	
	/**
	 * Creates a new filter which returns true
	 * if and only if a given object is same
	 * to a fixed object passed at creation.
	 * 
	 * @param object
	 */
	public SameFilter(T object) {
		this.object=object;
	}

	/* (non-Javadoc)
	 * @see net.sourceforge.welrolio.core.util.filter.IFilter#evaluate(java.lang.Object)
	 */
	public boolean evaluate(T o) {
		// Tests reference identity, not equals, so an equal but distinct object is rejected.
		if(object==o) {
            return true;
        } else {
        	return false;
        }
	}
	
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
    	if(obj == null || !obj.getClass().equals(SameFilter.class)) {
    		return false;
    	} else {
    		@SuppressWarnings("unchecked")
			SameFilter<T> other=(SameFilter<T>)obj;
    		// Comparing two filters uses equals on the held objects, unlike the identity test in
    		// evaluate.
    		return other.object.equals(object);
    		
    	}
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
    	return object.hashCode();
    }
    
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
	    // Calls toString on the held object, so a null object throws here.
	    return new StringBuilder("SAME(").append(object.toString()).append(")").toString();
	}
    
}
