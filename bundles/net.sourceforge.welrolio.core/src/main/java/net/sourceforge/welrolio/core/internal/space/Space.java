/*
 * Registers type configurations and hands out one container per type, created from its
 * configuration on first request and cached afterwards. register indexes each type by its IType,
 * its name and its class. The getContainer overloads resolve a class or name to that IType and
 * then share one synchronized path. Keys are resolved either through get, which creates the
 * container if needed, or through the resolver, which returns a proxy instead while the container
 * does not yet exist.
 */
package net.sourceforge.welrolio.core.internal.space;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import net.sourceforge.welrolio.core.space.ISpace;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.space.io.ILocalResolver;
import net.sourceforge.welrolio.core.util.Checkers;
import net.sourceforge.welrolio.core.util.key.Key;

/**
 * The space that manages all objects. It needs to be initialized with configuration
 * objects of each type it can create. Each type configuration is responsible to create
 * a container containing all objects of the type.
 * 
 *
 */
public class Space implements ILocalResolver, ISpaceTypeRegistry, ISpace {

	private final class ProxyResolver implements ILocalResolver {
		 
		/**
		 * An unregistered key type fails at once. If the type's container already exists, the
		 * stored object is returned; otherwise the result is a proxy over ISpaceObject carrying
		 * the key and this space, so resolving a key does not create the container here.
		 */
		public ISpaceObject get(Key key) {
			checkIfRegistered(key.getType());
			IType type = getType(key);
			if (isInitialized(type)) {
				return getContainer(type).get(key);
			}
			Class[] interfaces = new Class[]{ISpaceObject.class};
			SpaceObjectProxyInvocationHandler handler = new SpaceObjectProxyInvocationHandler(key, Space.this);
			Object proxy = Proxy.newProxyInstance(getClass().getClassLoader(), interfaces, handler);
			return (ISpaceObject)proxy;
		}
	}

	/**
	 * Keyed by IType; a type's presence here is what counts as registered.
	 */
	private Map<IType, ISpaceTypeConfiguration> configurations = new HashMap<IType, ISpaceTypeConfiguration>();

	/**
	 * Holds only types whose container has been created; isInitialized checks presence here.
	 */
	private Map<IType, ISpaceObjectContainer> containers = new HashMap<IType, ISpaceObjectContainer>();

	private final ProxyResolver resolver;

	private Map<Class, IType> typeClassMap = new HashMap<Class, IType>();
	
	private Map<String, IType> typeNameMap = new HashMap<String, IType>();

	public Space() {
		resolver = new ProxyResolver();
	}

	public ISpaceObject get(Key key) {
		IType type = getType(key);
		return getContainer(type).get(key);
	}

	public <T> ISpaceObjectContainer<T> getContainer(Class<T> type) {
		IType<T> typeObject = getType(type);
		// A class that was never registered maps to null and is reported here by its name.
		if (typeObject == null) {
			throw new NonRegisteredSpaceTypeException(type.getName() + " is not a registered space type");
		}
		return getContainer(typeObject);
	}

	public synchronized <T> ISpaceObjectContainer<T> getContainer(IType<T> type) {
		Checkers.checkIfNotNull(type, "type");
		checkIfRegistered(type);
		// Checked and filled under the lock, so concurrent first calls create only one container
		// per type.
		if (!isInitialized(type)) {
			containers.put(type, configurations.get(type).createContainer());
		}
		return containers.get(type);
	}

	@SuppressWarnings("unchecked")
	public <T> ISpaceObjectContainer<T> getContainer(String type) {
		IType<T> typeObject = getType(type);
		return getContainer(typeObject);
	}

	public ILocalResolver getResolver() {
		return resolver;
	}
	
	public <T> IType<T> getType(Class<T> type) {
		return typeClassMap.get(type);
	}

	public <T> IType<T> getType(String typeName) {
		return typeNameMap.get(typeName);
	}

	public <T> boolean isRegistered(IType<T> type) {
		return configurations.containsKey(type);
	}

	public <T> void register(ISpaceTypeConfiguration<T> configuration) {
		Checkers.checkIfNotNull(configuration, "configuration");
		IType<T> type = configuration.getType();
		// Duplicates are detected by the IType alone, before any map is written, so a rejected
		// call leaves all three maps unchanged.
		checkIfNotRegistered(type);
		typeNameMap.put(type.getName(), type);
		typeClassMap.put(type.getTypeClass(), type);
		configurations.put(type, configuration);
	}

	private <T> void checkIfNotRegistered(IType<T> type) {
		if (isRegistered(type)) {
			throw new SpaceTypeAlreadyRegisteredException(type.getName() + " is already registered as space type");
		}
	}

	private <T> void checkIfRegistered(IType<T> type) {
		if (!isRegistered(type)) {
			throw new NonRegisteredSpaceTypeException(type.getName() + " is not a registered space type");
		}
	}

	private void checkIfRegistered(String type) {
		if (!typeNameMap.containsKey(type)) {
			throw new NonRegisteredSpaceTypeException(type + " is not a registered space type");
		}
	}

	private <T> IType<T> getType(Key key) {
		return getType(key.getType());
	}

	private synchronized boolean isInitialized(IType type) {
		return containers.containsKey(type);
	}

}
