package net.sourceforge.welrolio.core.util.plugin.extension;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Abstract superclass for helper classes that do the same kind of work as
 * the concrete subclasses. All subclasses share the method
 * {@link #checkNotEmpty(IConfigurationElement, String)}.
 */
public abstract class AbstractConfigurationElementAnalyzer implements
        IConfigurationElementAnalyzer {
    
    /**
     * Checks that an attribute is specified.
     * 
     * @param configElm
     *            configuration element to get attribute from
     * @param attributeName
     *            attribute name to check
     * @throws InvalidConfigurationException
     *            thrown if the attribute is not specified
     */
    protected void checkNotEmpty(final IConfigurationElement configElm,
            final String attributeName) throws InvalidConfigurationException {
        String value = configElm.getAttribute(attributeName);
        // An empty attribute counts as missing, the same as an absent (null) one. Whitespace-only
        // values such as " " pass this check.
        if (value == null || "".equals(value)) {
            // The message names the attribute. For example, "class" gives "class not specified".
            throw new InvalidConfigurationException(attributeName
                    + " not specified");
        }
    }
    
}
