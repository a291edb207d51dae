/*
 * Combines a list of filters into one that accepts an object only when every member filter accepts
 * it. Evaluation checks the members in list order and stops at the first rejection. The list is
 * copied at construction, and its members can be read back by index with getFilter and counted
 * with size. Equality matches member filters by contains, ignoring order, and the hash multiplies
 * member hashes, so it also ignores order.
 */
package net.sourceforge.welrolio.core.util.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter Composite.
 * 
 *
 */
public class CompositeFilter<T> implements IFilter<T> {
	
	
	
	private List<IFilter<T>> filters;
	
	
	/**
	 * Creates a Composite, which collects other Filter Objects
	 * and evaluates to <code>true</code> if and only if ALL of them 
	 * evaluate to <code>true</code> for the given Object.
	 * 
	 * @param filters
	 */
	public CompositeFilter(List<IFilter<T>> filters) {
		// Copying means later changes to the caller's list leave this filter unchanged; a null
		// list throws NullPointerException here.
		this.filters = new ArrayList<IFilter<T>>(filters);
	}
	
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if(o==null)
            return false;
        if(o.getClass().equals(this.getClass())) {
            @SuppressWarnings("unchecked")
			CompositeFilter<T> filter = (CompositeFilter<T>)this.getClass().cast(o);
            // Checking sizes first means the containment loop below only needs to run in one
            // direction.
            if(filter.filters.size()!=this.filters.size()) {
                return false;
            }
            for (IFilter<T> f : filters) {
                if(!filter.filters.contains(f)) {
                    return false;
                }
            }
            return true;                
        } else {
            return false;
        }
    }
    
	public boolean evaluate(T o) {
	    // With an empty list the loop never runs, so evaluate accepts any object.
	    for (IFilter<T> filter : filters) {
            if(!filter.evaluate(o)) {
                return false;
            }
        }
	    return true;
	}

	/**
	 * The index must lie between 0 and size()-1, or the list throws IndexOutOfBoundsException.
	 */
	public IFilter<T> getFilter(int i) {
		return filters.get(i);
	}

	public int size() {
		return filters.size();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
	    StringBuffer sb=new StringBuffer();
	    sb.append("COMPOSITE[");
	    for (IFilter<T> filter : filters) {
            sb.append(filter.toString()).append(",");
        }
	    sb.append("]");
	    return sb.toString();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
	    // Multiplication gives the same result in any order, as equals requires; members hashing 2
	    // and 3 give 123*2*3 = 738 either way.
	    int hashCode=123;
	    for (IFilter<T> filter : filters) {
            hashCode*=filter.hashCode();
        }
	    return hashCode;
	}
	
	
	
    
}
