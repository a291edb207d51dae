/*
 * Ties one space type's object factory to a DOM container, an ILocalResolver and an XML converter,
 * and builds SpaceObjectContainer instances from them. Each createContainer call makes a new
 * DOMDataStore over the same DOM container, so every container built from one configuration is
 * backed by the same set of elements. The NewThreadExecutor is created once in the constructor and
 * handed to every container built here. The reported type is whatever the factory returns.
 */
package net.sourceforge.welrolio.core.internal.space.io;

import net.sourceforge.welrolio.core.internal.space.ISpaceObjectFactory;
import net.sourceforge.welrolio.core.internal.space.ISpaceTypeConfiguration;
import net.sourceforge.welrolio.core.internal.space.SpaceObjectContainer;
import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.space.io.ILocalResolver;
import net.sourceforge.welrolio.core.util.Checkers;
import net.sourceforge.welrolio.core.util.test.TestersOnly;
import net.sourceforge.welrolio.core.util.threading.NewThreadExecutor;

/**
 * Implementation of ISpaceTypeConfiguration with a DOMContainer as data store.
 * <p>
 * 
 *
 * @param <T>
 */
public final class SpaceTypeConfiguration<T> implements ISpaceTypeConfiguration<T> {

	private final ISpaceObjectFactory<T> factory;
	private final IDOMContainer domContainer;
	private final ILocalResolver resolver;
	private final IXMLConverter<T> converter;
	private NewThreadExecutor executor;

	public SpaceTypeConfiguration(ISpaceObjectFactory<T> factory, IDOMContainer container,
			ILocalResolver resolver, IXMLConverter<T> converter) {
		// Only the factory is null-checked. Container, resolver and converter are stored as given;
		// createContainer passes them on and the test getters return them.
		Checkers.checkIfNotNull(factory, "factory");
		this.factory = factory;
		this.domContainer = container;
		this.converter = converter;
		this.resolver = resolver;
		this.executor = new NewThreadExecutor();
	}

	public SpaceObjectContainer<T> createContainer() {
		// A new data store per call, always wired to the same shared container, converter, factory
		// and resolver.
		DOMDataStore<T> dataStore = new DOMDataStore<T>(converter, domContainer, factory, resolver);
		return new SpaceObjectContainer<T>(factory, dataStore, executor);
	}

	@TestersOnly
	public IXMLConverter getConverter() {
		return converter;
	}

	@TestersOnly
	public IDOMContainer getDomContainer() {
		return domContainer;
	}

	@TestersOnly
	public ISpaceObjectFactory getFactory() {
		return factory;
	}

	@TestersOnly
	public ILocalResolver getResolver() {
		return resolver;
	}
	
	public IType<T> getType() {
		return factory.getType();
	}

}
