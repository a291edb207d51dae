/*
 * Defines a workarea configurator with one String property, text, whose default is empty, and
 * pairs that property with a converter as each instance is built.
 */
package net.sourceforge.welrolio.workarea.core;

import net.sourceforge.welrolio.core.space.io.AbstractPropertiesConfigurator;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.text.NullConverter;

public final class Workarea extends AbstractPropertiesConfigurator {

    public static final String TYPE = "workarea";

    public static final Property<String> TEXT = new Property<String>("text", String.class, "");

    public Workarea() {
        // Done in the constructor, so every instance has this converter set for TEXT.
        putConverter(TEXT, new NullConverter());
    }
}
