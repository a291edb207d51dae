package net.sourceforge.welrolio.core.util.filter;

public final class BooleanFilter implements IFilter<Boolean> {
    
    /**
     * Shared instances for both values. Since equals compares the values, new BooleanFilter(true)
     * equals TRUE_FILTER.
     */
    public static final BooleanFilter TRUE_FILTER=new BooleanFilter(Boolean.TRUE);
    
    public static final BooleanFilter FALSE_FILTER=new BooleanFilter(Boolean.FALSE);
    
    private final  Boolean b;

    /**
     * Creates new BooleanFilter filter, which accepts only values equal to the value passed at creation.
     * @param b
     */
    public BooleanFilter(Boolean b) {
        this.b = b;
    }

    /* (non-Javadoc)
     * @see net.sourceforge.welrolio.core.util.filter.IFilter#evaluate(java.lang.Object)
     */
    public boolean evaluate(Boolean o) {
        // Compares the primitive values, so a null argument throws NullPointerException on
        // unboxing.
        if(b.booleanValue()==o.booleanValue()) {
            return true;
        } else {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
        if(other == null || !(other instanceof BooleanFilter)) {
            return false;
        } else {
            return ((BooleanFilter)other).b.equals(b);
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return b.hashCode();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return new StringBuilder("BOOLEAN[").append(b).append("]").toString();
    }
    
    

}
