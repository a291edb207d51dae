package net.sourceforge.welrolio.core.util.filter;

/**
 * This is a concatenation filter, which chains two filter
 * together and fulfills if and only if both filters are
 * fulfilled by a given object.
 */
public class AndFilter<T> implements IFilter<T> {
    
    private IFilter<T> filter1;
    private IFilter<T> filter2;

    /**
     * Creates a new AndFilter, which return <code>true</code> if and only if
     * <code>filter1</code> and <code>filter2</code> both evaluate to <code>true</code> over
     * an object.
     * 
     * @param filter1
     * @param filter2
     */
    public AndFilter(IFilter<T> filter1, IFilter<T> filter2) {
        this.filter1 = filter1;
        this.filter2 = filter2;
    }
    
    /* (non-Javadoc)
     * @see net.sourceforge.welrolio.core.util.filter.IFilter#evaluate(java.lang.Object)
     */
    public boolean evaluate(T o) {
        // Short-circuits, so filter2 never sees an object that filter1 rejects.
        if(filter1.evaluate(o) && filter2.evaluate(o)) {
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
        // Requires the exact class, so a subclass instance never equals an AndFilter. Order
        // matters here: AND(a,b) does not equal AND(b,a).
        if(obj == null || !obj.getClass().equals(AndFilter.class))
            return false;
        else {
            @SuppressWarnings("unchecked")
			AndFilter<?> other=(AndFilter<?>)obj;
            if(other.filter1.equals(filter1) && other.filter2.equals(filter2)) {
                return true;                
            } else {
                return false;
            }
        }           
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // The sum ignores order, so AND(a,b) and AND(b,a) share a hash although they are unequal;
        // equals allows that.
        return filter1.hashCode()+filter2.hashCode();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return new StringBuilder("AND(").append(filter1).append(",").append(filter2).append(")").toString();
    }
    
}
