/*
 * Accepts an object when it equals the value held since construction, as decided by that value's
 * equals.
 */
package net.sourceforge.welrolio.core.util.filter;

public final class EqualsFilter<T> implements IFilter<T> {
    
    private T o;

    public EqualsFilter(T o) {
        this.o = o;
    }

    public boolean evaluate(T o) {
        // The held value's equals is called, so a null held value makes evaluate throw
        // NullPointerException.
        return this.o.equals(o);
    }
    
    @Override
    public int hashCode() {
        return o.hashCode();
    }
    
    @Override
    public boolean equals(Object obj) {
        if(obj==null) {
            return false;
        } else {
            // instanceof would also admit subclasses, but the class is final, so only EqualsFilter
            // instances pass.
            if(!(obj instanceof EqualsFilter)) {
                return false;
            }
            @SuppressWarnings("unchecked")
			EqualsFilter<T> other=(EqualsFilter<T>)obj;
            return o.equals(other.o); 
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return new StringBuilder("EQUALS(").append(o).append(")").toString();
    }
    
    

}
