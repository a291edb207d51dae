package net.sourceforge.welrolio.core.util.filter;

public class OrFilter<T> implements IFilter<T> {

    private final IFilter<T> filter1;
    private final IFilter<T> filter2;
    
    /**
     * Creates a new OrFilter which returns <code>true</code>
     * iff any of the passed filters <code>filter1</code>
     * and <code>filter2</code> evalates to <code>true</code>.
     * 
     * @param filter1
     * @param filter2
     */
    public OrFilter(IFilter<T> filter1, IFilter<T> filter2) {
        this.filter1 = filter1;
        this.filter2 = filter2;
    }

    /* (non-Javadoc)
     * @see net.sourceforge.welrolio.core.util.filter.IFilter#evaluate(java.lang.Object)
     */
    public boolean evaluate(T o) {
        // Short-circuits, so filter2 runs only when filter1 rejects the object.
        if(filter1.evaluate(o) || filter2.evaluate(o)) {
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
        // Requires the exact class and compares in order: OR(a,b) equals neither OR(b,a) nor a
        // subclass instance.
        if(obj == null || !obj.getClass().equals(OrFilter.class))
            return false;
        else {
            @SuppressWarnings("unchecked")
			OrFilter<T> other=(OrFilter<T>)obj;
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
        // The sum ignores order, so OR(a,b) and OR(b,a) share a hash, which equals permits.
        return filter1.hashCode()+filter2.hashCode();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return new StringBuilder("OR(").append(filter1).append(",").append(filter2).append(")").toString();
    }
    
}
