package net.sourceforge.welrolio.core.internal.extension;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.welrolio.core.internal.plugin.AutomaticSaver;
import net.sourceforge.welrolio.core.internal.plugin.IAutomaticSaver;
import net.sourceforge.welrolio.core.internal.plugin.IDOMLoader;
import net.sourceforge.welrolio.core.internal.plugin.IFilenameResolver;
import net.sourceforge.welrolio.core.internal.space.io.DOMContainer;
import net.sourceforge.welrolio.core.internal.space.io.IDOMContainer;
import net.sourceforge.welrolio.core.internal.space.io.XMLConverter;
import net.sourceforge.welrolio.core.internal.space.io.XMLExport;
import net.sourceforge.welrolio.core.util.plugin.extension.AbstractConfigurationElementAnalyzer;
import net.sourceforge.welrolio.core.util.plugin.extension.IBundleResolver;
import net.sourceforge.welrolio.core.util.plugin.extension.InvalidConfigurationException;

import org.eclipse.core.runtime.IConfigurationElement;
import org.jdom.Document;

/**
 * Creates <code>TypeInformation</code> objects from an
 * <code>IConfigurationElement</code>.
 */
public final class TypeConfigurationAnalyzer extends
	AbstractConfigurationElementAnalyzer {

    static final String TYPE_EXTENSION_POINT = "net.sourceforge.welrolio.core.type";
    private static final String FILE = "file";
    private static final String TYPE_CLASS = "typeClass";
    private static final String TYPE_NAME = "typeName";
    private final IBundleResolver bundleResolver;
    private final List<IAutomaticSaver> savers;
    private final IDOMLoader loader;
    private final Map<String, TypeInformation> typeInformations;
    /**
     * Caches one container per file attribute value, as written rather than resolved. Several
     * types declared in the same file share one container and one saver.
     */
    private final Map<String, IDOMContainer> domContainers = new HashMap<String, IDOMContainer>();
    private final IFilenameResolver filenameresolver;

    /**
     * Creates a new TypeConfigurationAnalyzer instance. For every file, which
     * is loaded by <it>loader</it>, an <code>AutomaticSaver</code> is created
     * and added to <it>automaticSavers</it>. A bundleResolver is
     * needed to resolve the class for a type properly.
     * @param bundleResolver
     *            this instance is used to resolve associated plug-in bundles
     * @param loader
     *            loads all specified configuration files as DOM-trees
     * @param typeInformations
     *            maps <code>TypeInformation</code> objects to their type name
     * @param filenameresolver
     *            a resolver, which maps a *.xml file in the extension registry
     *            to an URI
     * @param automaticSavers
     *            new created <code>AutomaticSaver</code> instances are added
     *            to this list
     */
    public TypeConfigurationAnalyzer(IBundleResolver bundleResolver,
	    IDOMLoader loader, Map<String, TypeInformation> typeInformations,
	    IFilenameResolver filenameresolver, List<IAutomaticSaver> automaticSavers) {
	this.bundleResolver = bundleResolver;
	this.loader = loader;
	this.typeInformations = typeInformations;
	this.filenameresolver = filenameresolver;
	this.savers = automaticSavers;
    }

    public void analyze(IConfigurationElement element)
	    throws InvalidConfigurationException {
	TypeInformation typeInformation = new TypeInformation();

	// Class and name are checked before the file is touched. An invalid element therefore never
	// loads a file or creates a saver.
	setTypeClass(element, typeInformation);
	setTypeName(element, typeInformation);
	typeInformation.setDomContainer(getDOMContainer(element));
	// Each type gets its own empty converter. The properties analyzer fills it later and relies on
	// it being non-null.
	typeInformation.setXmlConverter(new XMLConverter());

	// An existing entry with the same type name is replaced.
	typeInformations.put(typeInformation.getTypeName(), typeInformation);
    }

    public String getExtensionName() {
	return TYPE_EXTENSION_POINT;
    }

    /**
     * The saver keeps the loaded document and an XMLExport to the same absolute file. Changes are
     * therefore written back to the file they were read from. The saver is registered as a
     * listener on the container wrapping the document's root element.
     */
    private void createDOMContainer(String filename) {
	String absoluteFilename = filenameresolver.getAbsoluteFilename(filename);
	Document document = loader.load(absoluteFilename);
	AutomaticSaver saver = new AutomaticSaver(new XMLExport(absoluteFilename),
		document);
	DOMContainer container = new DOMContainer(document.getRootElement());

	container.addListener(saver);

	// This is reached only for unseen file names, so each file yields exactly one saver.
	savers.add(saver);
	domContainers.put(filename, container);
    }

    private IDOMContainer getDOMContainer(IConfigurationElement element) {
	String fileName = element.getAttribute(FILE);
	if (!domContainers.containsKey(fileName)) {
	    createDOMContainer(fileName);
	}

	return domContainers.get(fileName);
    }

    private void setTypeClass(IConfigurationElement element,
	    TypeInformation typeInformation) throws InvalidConfigurationException {
	String classname = element.getAttribute(TYPE_CLASS);
	// The class is loaded from the bundle of the declaring plug-in, so type classes can live in
	// the contributing plug-in.
	String pluginID = element.getDeclaringExtension().getNamespace();
	Class<?> typeClass;

	try {
	    typeClass = bundleResolver.getBundle(pluginID).loadClass(classname);
	} catch (ClassNotFoundException e) {
	    throw new InvalidConfigurationException(e);
	}

	typeInformation.setTypeClass(typeClass);
    }

    private void setTypeName(IConfigurationElement element,
	    TypeInformation typeInformation) throws InvalidConfigurationException {
	checkNotEmpty(element, TYPE_NAME);

	String typeName = element.getAttribute(TYPE_NAME);

	typeInformation.setTypeName(typeName);
    }
}
