package net.sourceforge.welrolio.core.internal.extension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.welrolio.core.internal.plugin.IAutomaticSaver;
import net.sourceforge.welrolio.core.internal.plugin.IDOMLoader;
import net.sourceforge.welrolio.core.internal.plugin.IFilenameResolver;
import net.sourceforge.welrolio.core.internal.space.ISpaceTypeRegistry;
import net.sourceforge.welrolio.core.internal.space.SpaceObjectFactory;
import net.sourceforge.welrolio.core.internal.space.io.SpaceTypeConfiguration;
import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.space.io.ILocalResolver;
import net.sourceforge.welrolio.core.util.plugin.extension.AbstractExtensionLoader;
import net.sourceforge.welrolio.core.util.plugin.extension.IBundleResolver;

import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * Loads all type information from the plug-in extension registry. The type
 * information is stored by a string that represents the type name. These names
 * must be used by other extension points that reference these types.
 */
public class SpaceTypeExtensionLoader extends AbstractExtensionLoader implements
	ISpaceTypeExtensionLoader {
    private final ILocalResolver localResolver;
    private final IFilenameResolver filenameresolver;
    private final ISpaceTypeRegistry registry;
    private final IDOMLoader loader;
    private final List<IAutomaticSaver> savers = new ArrayList<IAutomaticSaver>();
    /**
     * All three analyzers share this map, keyed by type name. The type analyzer fills it. A later
     * declaration with the same name replaces the earlier one.
     */
    private final Map<String, TypeInformation> typeInformations = new HashMap<String, TypeInformation>();

    /**
     * This constructor creates a new <code>SpaceTypeExtensionLoader</code>. A
     * <code>IBundleResolver</code> is needed to access the extension
     * point data and a <code>ISpaceTypeRegistry</code> is needed to add
     * all loaded types.
     * @param bundleResolver
     *            the resolver to get bundles from bundle IDs
     * @param spaceTypeRegistry
     *            the registry to store the loaded type configurations into
     * @param resolver
     *            the local resolver to retrieve a <code>ILocalResolver</code>
     *            from a plug-in ID
     * @param filenameResolver
     *            a resolver, which maps a *.xml file in the extension registry
     *            to an URI
     * @param loader
     *            loads all specified configuration files as DOM-trees
     */
    public SpaceTypeExtensionLoader(IBundleResolver bundleResolver,
	    ISpaceTypeRegistry spaceTypeRegistry, ILocalResolver resolver,
	    IFilenameResolver filenameResolver, IDOMLoader loader) {
	super(bundleResolver);
	registry = spaceTypeRegistry;
	localResolver = resolver;
	filenameresolver = filenameResolver;
	this.loader = loader;
    }

    /**
     * This returns the live list, which the type analyzer fills while load runs. Before load it is
     * empty.
     */
    public List<IAutomaticSaver> getAutomaticSavers() {
	return savers;
    }

    /**
     * The order of these steps matters. The type analyzer must run first, because the other two
     * analyzers reject any type name that is not yet in typeInformations. Types are registered
     * last, so each created type already carries its properties and adapter factories.
     */
    public void load(IExtensionRegistry extensionRegistry) {
	// Analyze type extension point
	load(extensionRegistry,
		new TypeConfigurationAnalyzer(this, loader, typeInformations,
			filenameresolver, savers));

	// Analyze properties extension point
	load(extensionRegistry, new TypePropertiesConfigurationAnalyzer(
		typeInformations));
	load(extensionRegistry, new TypeAdapterFactoryConfigurationAnalyzer(
		typeInformations));

	registerTypes();
    }

    /**
     * Register all loaded types in the <code>ISpaceTypeRegistry</code>.
     */
    private void registerTypes() {
	// This iterates a HashMap, so types are not registered in declaration order.
	for (TypeInformation typeinfo : typeInformations.values()) {
	    IType type = typeinfo.createType();
	    SpaceObjectFactory factory = new SpaceObjectFactory(type);

	    registry.register(new SpaceTypeConfiguration(factory, typeinfo
		    .getDomContainer(), localResolver, typeinfo
		    .getXmlConverter()));
	}
    }
}
