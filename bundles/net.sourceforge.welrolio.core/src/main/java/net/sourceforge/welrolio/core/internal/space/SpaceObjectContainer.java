package net.sourceforge.welrolio.core.internal.space;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.space.IType;
import net.sourceforge.welrolio.core.space.io.ILocalResolver;
import net.sourceforge.welrolio.core.util.Checkers;
import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;
import net.sourceforge.welrolio.core.util.event.IPropertyChangeListener;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;
import net.sourceforge.welrolio.core.util.filter.CollectionFilter;
import net.sourceforge.welrolio.core.util.filter.CompositeFilter;
import net.sourceforge.welrolio.core.util.filter.IFilter;
import net.sourceforge.welrolio.core.util.filter.NothingFilter;
import net.sourceforge.welrolio.core.util.key.Key;
import net.sourceforge.welrolio.core.util.test.IExecutorTestChangeSupport;
import net.sourceforge.welrolio.core.util.test.TestersOnly;
import net.sourceforge.welrolio.core.util.threading.IExecutor;

import org.eclipse.core.runtime.ISafeRunnable;

/**
 * Holds every object of one type, mirrors each add, change and removal to the datastore, resolves
 * objects by key and serves filtered views from a tree of nodes.
 */
public class SpaceObjectContainer<T> implements ISpaceObjectContainer<T>, ILocalResolver, IExecutorTestChangeSupport {

	/**
	 * Listens to the changes of the objects in the container. Whenever a change occurs, it is being propagated to
	 * all listening containers. Also the datastores are notified.
	 *
	 */
	public final class ChangeResponder implements IPropertyChangeListener {

		public void propertyChange(PropertyChangeEvent event) {
			// Every object in the container gets this responder as its backend listener, so any
			// property change of an object ends up in change().
			change(event);
		}
	}

	/**
	 * Internal tree data structure. It organizes objects using filters and a tree. Listeners only get
	 * changes from their selected subtree, ie they only get changes that concern them.
	 *
	 * Currently every filter matching an object will add the object to its list of contained objects.
	 */
	private final class TreeNode {

		/**
		 * Children are keyed by filter, so a filter equal to one already seen reuses that node and
		 * its listeners.
		 */
		private Map<IFilter<ISpaceObject<T>>, TreeNode> children;

		/** the list of contained objects */
		private List<ISpaceObject<T>> objects;

		private final List<IContainerChangeListener<ISpaceObject<T>>> listeners;

		public TreeNode() {
			this(new ArrayList<ISpaceObject<T>>());
		}

		public TreeNode(List<ISpaceObject<T>> content) {
			children = new HashMap<IFilter<ISpaceObject<T>>, TreeNode>();
			// The list is kept as given, not copied; createChild always passes a fresh list.
			objects = content;
			listeners = new ArrayList<IContainerChangeListener<ISpaceObject<T>>>();
		}

		public void add(final ISpaceObject<T> t) {
			// A child only ever evaluates objects that this node holds, so each node's objects are
			// a subset of its parent's.
			objects.add(t);
			for (Map.Entry<IFilter<ISpaceObject<T>>, TreeNode> entry : children.entrySet()) {
				if (entry.getKey().evaluate(t)) {
					entry.getValue().add(t);
				}
			}
			// Listeners of this node hear of the object only after all matching subtrees hold it.
			fireObjectAdded(t);
		}

		public void addListener(IContainerChangeListener<ISpaceObject<T>> listener) {
			Checkers.checkIfNotNull(listener, "listener");
			listeners.add(listener);
		}

		public void addListener(IContainerChangeListener<ISpaceObject<T>> listener, IFilter<ISpaceObject<T>> filter) {
			Checkers.checkIfNotNull(filter, "filter");
			// Registering with a filter creates and fills the node if absent; for a NothingFilter
			// the listener lands on this node.
			getChild(filter).addListener(listener);
		}

		public boolean contains(ISpaceObject<T> t) {
			return objects.contains(t);
		}

		public List<ISpaceObject<T>> get() {
			// Live list; the container's get methods copy it before handing it out.
			return objects;
		}

		public List<ISpaceObject<T>> get(IFilter<ISpaceObject<T>> filter) {
			return getChild(filter).get();
		}

		/**
		 * Updates the subtree.
		 *  - if the current filter isn't fulfilled anymore, remove the object
		 *  - if it is now fulfilled, add it
		 * @param o
		 * @param event
		 */
		public void objectChanged(ISpaceObject<T> o, PropertyChangeEvent event) {
			for (Map.Entry<IFilter<ISpaceObject<T>>, TreeNode> entry : children.entrySet()) {
				TreeNode child = entry.getValue();
				boolean shouldBeContained = entry.getKey().evaluate(o);
				boolean isContained = child.contains(o);

				// Only nodes that already held the object get objectChanged. A newly matching
				// child gets objectAdded instead, and one that no longer matches gets
				// objectChanged and then objectRemoved.
				if (isContained) {
					child.objectChanged(o, event);
				}
				if (shouldBeContained && !isContained) {
					child.add(o);
				} else if (!shouldBeContained && isContained) {
					child.remove(o);
				}
			}
			// This node's listeners are notified after every subtree has been brought up to date.
			fireObjectChanged(o, event);
		}

		public void remove(ISpaceObject<T> t) {
			objects.remove(t);
			for (TreeNode child : children.values()) {
				// Children without the object are skipped, so listeners of unrelated subtrees get
				// no removal event.
				if (child.contains(t)) {
					child.remove(t);
				}
			}
			fireObjectRemoved(t);
		}

		public void removeListener(IContainerChangeListener<ISpaceObject<T>> listener) {
			listeners.remove(listener);
		}

		public void removeListener(IContainerChangeListener<ISpaceObject<T>> listener,
				IFilter<ISpaceObject<T>> filter) {
			getChild(filter).removeListener(listener);
		}

		@Override
		public String toString() {
			return objects.toString();
		}

		/**
		 * Creates and adds a new child with the given filter, containing
		 * the objects of this node that match the filter.
		 *
		 * @param filter
		 */
		private void createChild(IFilter<ISpaceObject<T>> filter) {
			List<ISpaceObject<T>> subContent = new ArrayList<ISpaceObject<T>>();
			// The new node starts with this node's current matches; later objects reach it through
			// add().
			CollectionFilter.filteredAddAll(objects, filter, subContent);
			children.put(filter, new TreeNode(subContent));
		}

		private void fireObjectAdded(final ISpaceObject t) {
			for (final IContainerChangeListener<ISpaceObject<T>> l : listeners) {
				// Each listener call goes through the executor; the empty handleException drops
				// anything a listener throws.
				executor.execute(new ISafeRunnable() {

					public void handleException(Throwable exception) {
					}

					public void run() throws Exception {
						l.objectAdded(t);
					}
				});
			}
		}

		private void fireObjectChanged(final ISpaceObject<T> t, final PropertyChangeEvent event) {
			for (final IContainerChangeListener<ISpaceObject<T>> l : listeners) {
				executor.execute(new ISafeRunnable() {

					public void handleException(Throwable exception) {
					}

					public void run() throws Exception {
						l.objectChanged(t, event);
					}
				});
			}
		}

		private void fireObjectRemoved(final ISpaceObject<T> t) {
			for (final IContainerChangeListener<ISpaceObject<T>> l : listeners) {
				executor.execute(new ISafeRunnable() {

					public void handleException(Throwable exception) {
					}

					public void run() throws Exception {
						l.objectRemoved(t);
					}
				});
			}
		}

		/**
		 * Recursive part of the child returning.
		 * Returns the child of a composite filter.
		 *
		 * @param compositeFilter The current composite filter
		 * @param index The current filter index in the composite filter.
		 * @return The TreeNode at the end of the composite path or this one for optimizing NothingFilters.
		 */
		private TreeNode getChild(CompositeFilter<ISpaceObject<T>> compositeFilter, int index) {
			// The composite is fully consumed, so this node is the target; an empty composite
			// yields the starting node.
			if (index == compositeFilter.size()) {
				// end of the recursive loop
				// it is this TreeNode
				return this;
			}

			IFilter<ISpaceObject<T>> filter = compositeFilter.getFilter(index);
			// A NothingFilter adds no level: for [A, Nothing, B] the path is this, then A, then B.
			if (filter instanceof NothingFilter) {
				// if NothingFilters are encountered skip them
				// if the current filter is a NothingFilter we don't need to go deeper
				return getChild(compositeFilter, index + 1);
			} else {
				// in any other case go deeper
				return getChild(filter).getChild(compositeFilter, index + 1);
			}
		}

		/**
		 *  Returns the children corresponding to the filter or this one.
		 *  <p>
		 *  For a CompositeFilter the node for each contained filter is looked up or created
		 *  in turn, each one below the previous one.
		 * </p>
		 *
		 *
		 * @param filter The filter to return the childnode from. If this or any children of the CompositeFilter don't exist,
		 *   new ones are created.
		 * @return the TreeNode belonging to the filter or this one for NothingFilters. In the latter case the requested filter is
		 *   not put into the tree.
		 */
		private TreeNode getChild(IFilter<ISpaceObject<T>> filter) {
			if (filter instanceof CompositeFilter) {
				return getChild((CompositeFilter<ISpaceObject<T>>) filter, 0);
			} else if (filter instanceof NothingFilter) {
				return this;
			}
			// Nodes are created on first lookup and stay; removing a listener leaves the node in
			// place.
			if (!children.containsKey(filter)) {
				createChild(filter);
			}

			return children.get(filter);
		}
	}

	private final ChangeResponder changeResponder;

	final IDataStore<ISpaceObject<T>> dataStore;

	IExecutor executor;

	private final ISpaceObjectFactory<T> factory;

	/**
	 * Must hold exactly the objects in root; add and remove update both.
	 */
	private final Map<Key, ISpaceObject> keysToObjects;

	private final TreeNode root;

	public SpaceObjectContainer(ISpaceObjectFactory<T> factory, IDataStore<ISpaceObject<T>> datastore, IExecutor executor) {
		this.factory = factory;
		this.dataStore = datastore;
		this.executor = executor;
		root = new TreeNode();
		changeResponder = new ChangeResponder();
		keysToObjects = new HashMap<Key, ISpaceObject>();
		// Restored objects are already stored, so they skip dataStore.objectAdded.
		for (ISpaceObject<T> o : datastore.restore()) {
			addAlreadyInDatastore(o);
		}
	}

	public void addListener(IContainerChangeListener<ISpaceObject<T>> listener) {
		root.addListener(listener);
	}

	public void addListener(IContainerChangeListener<ISpaceObject<T>> listener, IFilter<ISpaceObject<T>> filter) {
		root.addListener(listener, filter);
	}

	public ISpaceObject create() {
		ISpaceObject t = factory.create();
		add(t);
		return t;
	}

	public List<ISpaceObject<T>> get() {
		// Copies so that callers cannot change the tree's lists.
		return new ArrayList<ISpaceObject<T>>(root.get());
	}

	public List<ISpaceObject<T>> get(IFilter<ISpaceObject<T>> filter) {
		return new ArrayList<ISpaceObject<T>>(root.get(filter));
	}

	/* (non-Javadoc)
	 * @see net.sourceforge.welrolio.core.space.io.ILocalResolver#get(net.sourceforge.welrolio.core.util.key.Key)
	 */
	public ISpaceObject get(Key key) {
		// An unknown key throws IllegalArgumentException rather than returning null.
		checkContained(key);
		return keysToObjects.get(key);
	}

	@TestersOnly
	public IExecutor getExecutor() {
		return executor;
	}

	@TestersOnly
	public ISpaceObjectFactory getFactory() {
		return factory;
	}

	public IType getType() {
		return factory.getType();
	}

	public void remove(ISpaceObject t) {
		// Checked first, so removing an unknown object never reaches the datastore.
		checkContained(t);
		dataStore.objectRemoved(t);
		keysToObjects.remove(t.getKey());
		// The tree goes last, so removal listeners run after the datastore and key map are
		// updated.
		root.remove(t);
		// Later changes of the removed object must not put it back into the tree's nodes.
		((ISpaceObject<T>) t).getGenericAdapter(IBackendSupport.class).setBackendListener(null);
	}

	public void removeListener(IContainerChangeListener<ISpaceObject<T>> listener) {
		root.removeListener(listener);
	}

	public void removeListener(IContainerChangeListener<ISpaceObject<T>> listener, IFilter<ISpaceObject<T>> filter) {
		root.removeListener(listener, filter);
	}

	@TestersOnly
	public void setExecutor(IExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Propagates the change down the tree and to the backend
	 * @param event
	 */
	void change(PropertyChangeEvent event) {
		ISpaceObject<T> t = (ISpaceObject) event.getSource();
		// The datastore sees the change before the tree reshuffles and notifies listeners.
		dataStore.objectChanged(t, event);
		root.objectChanged(t, event);
	}

	@TestersOnly
	IPropertyChangeListener getBackendListener() {
		return changeResponder;
	}

	@TestersOnly
	IDataStore<ISpaceObject<T>> getDataStore() {
		return dataStore;
	}

	private void add(ISpaceObject<T> o) {
		dataStore.objectAdded(o);
		addAlreadyInDatastore(o);
	}

	private void addAlreadyInDatastore(ISpaceObject<T> o) {
		// Without this the object's property changes would not reach change().
		o.getGenericAdapter(IBackendSupport.class).setBackendListener(changeResponder);
		keysToObjects.put(o.getKey(), o);
		root.add(o);
	}

	private void checkContained(ISpaceObject<T> t) {
		if (!root.contains(t)) {
			throw new IllegalArgumentException(t + " is not contained in this container");
		}
	}

	private void checkContained(Key key) {
		if (!keysToObjects.containsKey(key)) {
			throw new IllegalArgumentException("object with key " + key + " is not contained in this container");
		}
	}

}
