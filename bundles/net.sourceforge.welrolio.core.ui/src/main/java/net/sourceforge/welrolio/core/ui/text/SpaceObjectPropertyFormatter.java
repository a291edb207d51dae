package net.sourceforge.welrolio.core.ui.text;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.service.IFormatterService;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.text.IFormatter;

/**
 * Formats the space object held in a property with the formatter that the formatter service has
 * for that object's type.
 *
 * @param <S> the type of the space object held in the property
 * @param <T> the type of the formatted space object
 */
public class SpaceObjectPropertyFormatter<S, T> implements IFormatter<ISpaceObject<T>> {

    private final IFormatterService formatterService;
    private final Property<ISpaceObject<S>> property;

    public SpaceObjectPropertyFormatter(IFormatterService formatterService, Property<ISpaceObject<S>> property) {
        this.formatterService = formatterService;
        this.property = property;
    }

    public String format(ISpaceObject<T> spaceObject) {
        ISpaceObject<S> value = spaceObject.get(property);
        return formatterService.getFormatter(value.getType()).format(value);
    }
}
