/*
 * Filters space objects by reading one property's value and passing it to a value filter; the
 * object is accepted when that filter accepts the value. Two instances are equal when their
 * properties and value filters are both equal.
 */
package net.sourceforge.welrolio.core.space;

import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.filter.IFilter;

/**
 * A filter that applies a filter to a property value of ISpaceObjects.
 * <p>
 * 
 *
 * @param <T> the type of the filtered ISpaceObject
 * @param <S> the class of the filtered property 
 */
public class SpaceObjectPropertyFilter<T, S> implements IFilter<ISpaceObject<T>> {
    private final Property<S> property;
    private final IFilter<S> propertyValueFilter;

    public SpaceObjectPropertyFilter(Property<S> property, IFilter<S> propertyValueFilter) {
        this.property = property;
        this.propertyValueFilter = propertyValueFilter;
    }

    public final boolean evaluate(ISpaceObject<T> o) {
        // An unset property reads as null, so in that case the value filter receives null.
        return propertyValueFilter.evaluate(o.get(property));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        // instanceof ignores the type parameters, so filters over different T or S are compared
        // only by property and value filter.
        if (!(obj instanceof SpaceObjectPropertyFilter)) return false;
        SpaceObjectPropertyFilter other = (SpaceObjectPropertyFilter) obj;
        if (other.property.equals(property) && other.propertyValueFilter.equals(propertyValueFilter)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplying both hashes stays consistent with equals, because equal instances have equal
        // properties and equal value filters.
        return property.hashCode() * propertyValueFilter.hashCode();
    }

    @Override
    public final String toString() {
        return super.toString();
    }

	public Property<S> getProperty() {
		return property;
	}

	public IFilter<S> getPropertyValueFilter() {
		return propertyValueFilter;
	}
}
