package net.sourceforge.welrolio.core.ui.text;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.text.IFormatter;

/**
 * Formats one property of a space object with the formatter of the property value.
 *
 * @param <S> the class of the property value
 * @param <T> the type of the space object
 */
public class PropertyFormatter<S, T> implements IFormatter<ISpaceObject<T>> {

    private final IFormatter<S> formatter;
    private final Property<S> property;

    public PropertyFormatter(IFormatter<S> formatter, Property<S> property) {
        this.formatter = formatter;
        this.property = property;
    }

    public String format(ISpaceObject<T> spaceObject) {
        return formatter.format(spaceObject.get(property));
    }
}
