/*
 * Goes through the extension registry for the date information source extension point. For each
 * configuration element it builds the class named in the element's class attribute and adds the
 * result to the composite given at construction, so the composite's listeners also receive the
 * events of these loaded sources.
 */
package net.sourceforge.welrolio.schedule.core;

import net.sourceforge.welrolio.core.util.plugin.extension.AbstractConfigurationElementAnalyzer;
import net.sourceforge.welrolio.core.util.plugin.extension.AbstractExtensionLoader;
import net.sourceforge.welrolio.core.util.plugin.extension.IBundleResolver;
import net.sourceforge.welrolio.core.util.plugin.extension.InvalidConfigurationException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * Adds every source declared at the "net.sourceforge.welrolio.schedule.dateInformationSource"
 * extension point to a composite.
 */
public final class DateInformationSourceExtensionLoader extends AbstractExtensionLoader {

	public static final String EXTENSION_POINT = "net.sourceforge.welrolio.schedule.dateInformationSource";
	private static final String CLASS = "class";

	private final DateInformationSourceComposite composite;

	public DateInformationSourceExtensionLoader(IBundleResolver bundleResolver, DateInformationSourceComposite composite) {
		super(bundleResolver);
		this.composite = composite;
	}

	public void load(IExtensionRegistry extensionRegistry) {
		load(extensionRegistry, new AbstractConfigurationElementAnalyzer() {
			public String getExtensionName() {
				return EXTENSION_POINT;
			}

			public void analyze(IConfigurationElement element) throws InvalidConfigurationException {
				checkNotEmpty(element, CLASS);
				try {
					// createExecutableExtension builds the object from the class attribute. An
					// object that is not an IDateInformationSource fails at the cast with a
					// ClassCastException, which is not caught here.
					composite.add((IDateInformationSource) element.createExecutableExtension(CLASS));
				} catch (CoreException e) {
					// A CoreException from creating the object is reported as an invalid
					// configuration.
					throw new InvalidConfigurationException(e);
				}
			}
		});
	}
}
