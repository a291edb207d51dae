package net.sourceforge.welrolio.core.util.filter;

import java.util.Collection;

/**
 * Applys a Filter to a Collection, and only selects those Objects from the Collection,
 * which fulfills the filter. 
 * 
 * @see java.util.Collection
 * @see net.sourceforge.welrolio.core.util.filter.IFilter
 * 
 */
public final class CollectionFilter {
    
    /**
     * Appends the accepted elements of source to target in iteration order. Target is not cleared,
     * so its earlier content stays.
     */
    public static <T> void filteredAddAll(Collection<T> source, IFilter<T> filter, Collection<T> target) {
        for (T o : source) {
            if(filter.evaluate(o)) {
                target.add(o);
            }
        }
    }

}
