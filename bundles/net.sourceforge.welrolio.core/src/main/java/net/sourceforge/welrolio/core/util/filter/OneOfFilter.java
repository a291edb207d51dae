package net.sourceforge.welrolio.core.util.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Filters if a given object is contained within
 * a list given at creation
 * (using <code>Object.equals()</code>).
 */
public final class OneOfFilter<T> implements IFilter<T> {
    
    private final List<T> content;
    
    /** Creates a new filter which returns true
     * if and only if a given object is equal
     * to another object within the passed list.
     * 
     * @param content
     */
    public OneOfFilter(Collection<T> content) {
        // Copied, so later changes to the passed collection do not affect matching; duplicates are
        // kept.
        this.content=new ArrayList<T>(content);
    }

    /* (non-Javadoc)
     * @see net.sourceforge.welrolio.core.util.filter.IFilter#evaluate(java.lang.Object)
     */
    public boolean evaluate(T o) {
        // Linear search using equals. Null matches only if the collection held null.
        return content.contains(o);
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
			OneOfFilter<T> filter = (OneOfFilter<T>)this.getClass().cast(o);
            // Compares sizes, then checks containment and ignores order. With duplicates, [a,a,b]
            // and [a,b,b] count as equal.
            if(filter.content.size()!=this.content.size()) {
                return false;
            }
            for (T t : content) {
                if(!filter.content.contains(t)) {
                    return false;
                }
            }
            return true;                
        } else {
            return false;
        }
    }
    
    /**
     * Hashes the distinct values alone, so that filters that equals takes as equal, whatever the
     * order and the duplicates of their values, share a hash.
     */
    @Override
    public int hashCode() {
        return new HashSet<T>(content).hashCode();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return super.toString();
    }

}
