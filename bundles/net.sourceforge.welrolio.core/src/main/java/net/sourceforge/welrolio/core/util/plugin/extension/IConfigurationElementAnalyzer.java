package net.sourceforge.welrolio.core.util.plugin.extension;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Analyzes an {@link IConfigurationElement}, which is typically done by reading
 * the attributes, throwing exceptions if necessary parameters are not specified
 * or are invalid. A typical configuration element may look like this: <pre>
 * &lt;plugin&gt;
 *   &lt;extension point="net.sourceforge.welrolio.core.logging"&gt;
 *     &lt;logging
 *       class="net.sourceforge.welrolio.core.logging.log4j.CommonsLoggingLog4jProvider"&gt;
 *     &lt;/logging&gt;
 *   &lt;/extension&gt;
 * &lt;/plugin&gt;
 * 
 * </pre>
 *
 */
public interface IConfigurationElementAnalyzer {
    
    /**
     * Returns the analyzed extension name, e.g.
     * net.sourceforge.welrolio.core.logging.
     * 
     * @return extension name
     */
    String getExtensionName();
    
    /**
     * Analyzes a configuration element.
     * 
     * @param configElm
     *            configuration element to be analyzed
     * @throws InvalidConfigurationException
     *             if the configuration is not valid
     */
    void analyze(IConfigurationElement configElm)
            throws InvalidConfigurationException;
    
}
