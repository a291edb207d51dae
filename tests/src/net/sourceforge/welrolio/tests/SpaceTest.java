/*
 * Checks the storage layer: how objects are written to per-type XML files and read back, and how
 * loading copes with missing, unparsable and forward-referenced data. It also checks that
 * listeners come off and how AutomaticSaver handles a change made while a save runs. Most tests
 * build a Space through load(). That runs the real extension loader but reads from given JDOM
 * documents and saves into a new temporary folder. The save tests give AutomaticSaver a recording
 * IDocumentSaver whose save blocks on a latch, so a second change can be made while the first save
 * is held open.
 */
package net.sourceforge.welrolio.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.sourceforge.welrolio.core.CoreFacade;
import net.sourceforge.welrolio.core.internal.extension.SpaceTypeExtensionLoader;
import net.sourceforge.welrolio.core.internal.plugin.AutomaticSaver;
import net.sourceforge.welrolio.core.internal.plugin.CorePlugin;
import net.sourceforge.welrolio.core.internal.plugin.CoreService;
import net.sourceforge.welrolio.core.internal.plugin.IAutomaticSaver;
import net.sourceforge.welrolio.core.internal.plugin.IDOMLoader;
import net.sourceforge.welrolio.core.internal.plugin.IFilenameResolver;
import net.sourceforge.welrolio.core.internal.space.Space;
import net.sourceforge.welrolio.core.internal.space.SpaceObjectFactory;
import net.sourceforge.welrolio.core.internal.space.io.DOMContainer;
import net.sourceforge.welrolio.core.internal.space.io.IDocumentSaver;
import net.sourceforge.welrolio.core.internal.space.io.SpaceTypeConfiguration;
import net.sourceforge.welrolio.core.internal.space.io.XMLConverter;
import net.sourceforge.welrolio.core.space.ISpace;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.space.ISpaceObjectContainer;
import net.sourceforge.welrolio.core.space.io.IPropertiesConfigurator;
import net.sourceforge.welrolio.core.util.SimpleLazyMapWithDefault;
import net.sourceforge.welrolio.core.util.event.IContainerChangeListener;
import net.sourceforge.welrolio.core.util.event.IPropertyChangeListener;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;
import net.sourceforge.welrolio.core.util.filter.OneOfFilter;
import net.sourceforge.welrolio.core.util.key.Key;
import net.sourceforge.welrolio.core.util.operations.IOperation;
import net.sourceforge.welrolio.core.util.plugin.extension.PlatformBundleResolver;
import net.sourceforge.welrolio.money.core.Account;
import net.sourceforge.welrolio.money.core.AccountType;
import net.sourceforge.welrolio.money.core.Transaction;
import net.sourceforge.welrolio.person.core.Person;
import net.sourceforge.welrolio.person.core.PersonUtil;
import net.sourceforge.welrolio.workarea.core.Workarea;

import org.eclipse.core.runtime.Platform;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

public class SpaceTest {

	/**
	 * A person and a workarea are written to their files and come back after a restart.
	 */
	@Test
	public void objectsComeBackAfterRestart() throws Exception {
		// These objects go into the program's running space, are saved by saveAll, and are then
		// checked both in the written files and in a second space read from them.
		ISpaceObject<Person> person = PersonUtil.getContainer().create();
		person.set(Person.NAME, "Ada");
		// A fixed instant, so the restored birthday can compare equal.
		person.set(Person.BIRTHDAY, new Date(1000000000000L));
		ISpaceObjectContainer<Workarea> areas = CoreFacade.getContainer(Workarea.TYPE);
		ISpaceObject<Workarea> area = areas.create();
		area.set(Workarea.TEXT, "garden");
		saveAll();
		// The files are read from the platform location, where the running space writes them,
		// named after the object type.
		assertTrue(read("person.xml").contains("Ada"));
		assertTrue(read("workarea.xml").contains("garden"));

		// A new CoreService reads the saved files into a separate space, so what follows comes
		// from disk and not from memory.
		ISpace restarted = new CoreService().getSpace();
		ISpaceObject<Person> restored = restarted.getContainer(Person.class).get(person.getKey());
		assertEquals("Ada", restored.get(Person.NAME));
		assertEquals(new Date(1000000000000L), restored.get(Person.BIRTHDAY));
		assertEquals("garden", restarted.getContainer(Workarea.class).get(area.getKey()).get(Workarea.TEXT));
		// A person created in the restarted space must get an id above the restored one, so the
		// same key is not handed out again.
		assertTrue(restarted.getContainer(Person.class).create().getKey().getID() > person.getKey().getID());
	}

	@Test
	public void restoreKeepsDefaultsForMissingAndUnparsableFields() throws Exception {
		// Person 3 has a name and a birthday "soon" that does not parse; person 7 has no fields at
		// all.
		Map<String, Document> files = new HashMap<String, Document>();
		files.put("person.xml", parse("<space><person id='3'><name>Ada</name><birthday>soon</birthday></person>"
				+ "<person id='7'/></space>"));
		ISpaceObjectContainer<Person> persons = load(files).getContainer(Person.class);
		assertEquals(2, persons.get().size());
		ISpaceObject<Person> ada = persons.get(Key.createKey(Person.TYPE, 3));
		assertEquals("Ada", ada.get(Person.NAME));
		// The unparsable birthday is left at its default, null, and does not stop the rest of the
		// load.
		assertNull(ada.get(Person.BIRTHDAY));
		// The person with no fields keeps the name that a new person gets by default.
		assertEquals("neue Person", persons.get(Key.createKey(Person.TYPE, 7)).get(Person.NAME));
		// Ids 3 and 7 are taken, so the next created person gets 8, one past the highest id
		// loaded.
		assertEquals(8, persons.create().getKey().getID());

		// The transaction names account 2 by id in its from element.
		files.put("money.xml", parse("<space><account id='2'><name>Bank</name><type>Cash</type></account>"
				+ "<transaction id='1'><from>2</from></transaction></space>"));
		// the transactions come first, so their account is a proxy until the accounts are loaded
		ISpaceObject<Account> bank = load(files).getContainer(Transaction.class).get().get(0).get(Transaction.FROM);
		// Reading through the proxy gives the loaded account's values; the type text "Cash" is
		// converted to AccountType.CASH.
		assertEquals("Bank", bank.get(Account.NAME));
		assertEquals(AccountType.CASH, bank.get(Account.ACCOUNT_TYPE));
		// Asking the account for a transaction property must throw IllegalArgumentException, also
		// through the proxy.
		try {
			bank.get(Transaction.AMOUNT);
			fail("an account answered a transaction property");
		} catch (IllegalArgumentException expected) {
			// the proxy hands on the account's own exception
		}
	}

	/**
	 * A listener given with a filter comes off with an equal filter; one that removes itself while
	 * it is called does not keep the next from hearing the change.
	 */
	@Test
	public void listenersComeOffAlsoWhileCalled() throws Exception {
		// An empty map gives every type an empty document, so the container starts with no
		// objects.
		ISpaceObjectContainer<Person> persons = load(new HashMap<String, Document>()).getContainer(Person.class);
		final ISpaceObject<Person> ada = persons.create();
		IContainerChangeListener<ISpaceObject<Person>> listener = new IContainerChangeListener<ISpaceObject<Person>>() {
			public void objectAdded(ISpaceObject<Person> o) {
			}

			public void objectChanged(ISpaceObject<Person> o, PropertyChangeEvent event) {
			}

			public void objectRemoved(ISpaceObject<Person> o) {
			}
		};
		// removeListener gets a new filter that is equal to the one given to addListener. The
		// listener must still come off, which the count of zero executor calls below shows.
		persons.addListener(listener, new OneOfFilter<ISpaceObject<Person>>(Arrays.asList(ada)));
		persons.removeListener(listener, new OneOfFilter<ISpaceObject<Person>>(Arrays.asList(ada)));
		assertEquals(0, Tests.listenerCalls(persons, new Runnable() {
			public void run() {
				ada.set(Person.NAME, "Ada");
			}
		}));

		// The first listener removes itself during its own call, and the second must still hear
		// that change. Only the second hears the next change, giving [first, second, second].
		final List<String> heard = new ArrayList<String>();
		ada.addPropertyChangeListener(new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				ada.removePropertyChangeListener(this);
				heard.add("first");
			}
		});
		ada.addPropertyChangeListener(new IPropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				heard.add("second");
			}
		});
		ada.set(Person.NAME, "Bob");
		ada.set(Person.NAME, "Cy");
		assertEquals("[first, second, second]", heard.toString());
	}

	/**
	 * A load that fails leaves the map free to load on the next call.
	 */
	@Test
	public void lazyMapLoadsAgainAfterAFailedLoad() throws Exception {
		// The loader throws on its first call and returns a map of "a" to "b" after that; a key
		// not in the map gives "none".
		final SimpleLazyMapWithDefault<String, String> map = new SimpleLazyMapWithDefault<String, String>("none",
				new IOperation<Map<String, String>>() {
					private boolean failed;

					public Map<String, String> execute() {
						if (!failed) {
							failed = true;
							throw new IllegalStateException("a broken extension");
						}
						return Collections.singletonMap("a", "b");
					}
				});
		// The first get must hand the loader's exception on to its caller.
		try {
			map.get("a");
			fail("the first load did not fail");
		} catch (IllegalStateException expected) {
			// handed on to the caller
		}
		final List<String> got = Collections.synchronizedList(new ArrayList<String>());
		// The next gets run on another thread, so a lock or a running-load mark left behind by the
		// failed call shows as a missing result after the five-second join, not as a hang; being a
		// daemon, a stuck thread does not keep the program from exiting.
		Thread second = new Thread() {
			public void run() {
				got.add(map.get("a"));
				got.add(map.get("c"));
			}
		};
		second.setDaemon(true);
		second.start();
		second.join(5000);
		// "a" comes from the second load, and "c", not in the map, falls back to the default.
		assertEquals("[b, none]", got.toString());
	}

	@Test
	public void twoTypesShareOneFile() throws Exception {
		// One document holds a person and a workarea. Two configurations over the same
		// DOMContainer must each read only their own element name.
		Document document = parse("<space><person id='1'><name>Ada</name></person><workarea id='1'><text>garden</text></workarea></space>");
		Space space = load(new HashMap<String, Document>());
		DOMContainer file = new DOMContainer(document.getRootElement());
		ISpaceObjectContainer<Person> persons = new SpaceTypeConfiguration<Person>(new SpaceObjectFactory<Person>(
				space.getType(Person.class)), file, space.getResolver(), converter(new Person())).createContainer();
		ISpaceObjectContainer<Workarea> areas = new SpaceTypeConfiguration<Workarea>(new SpaceObjectFactory<Workarea>(
				space.getType(Workarea.class)), file, space.getResolver(), converter(new Workarea())).createContainer();
		assertEquals("Ada", persons.get().get(0).get(Person.NAME));
		assertEquals("garden", areas.get().get(0).get(Workarea.TEXT));

		// The new workarea is added to the shared document after the one already there. Removing
		// Ada takes her element out, and setting her name afterwards must not write it back.
		areas.create().set(Workarea.TEXT, "desk");
		ISpaceObject<Person> ada = persons.get().get(0);
		persons.remove(ada);
		ada.set(Person.NAME, "Bob");
		assertEquals(0, document.getRootElement().getChildren("person").size());
		List<String> texts = new ArrayList<String>();
		for (Object element : document.getRootElement().getChildren("workarea")) {
			texts.add(((Element) element).getChildText("text"));
		}
		// Both workarea elements remain, in document order.
		assertEquals("[garden, desk]", texts.toString());
	}

	/**
	 * A change during a running save is saved once more when that save is done.
	 */
	@Test
	public void changeDuringSaveIsSavedAfterIt() throws Exception {
		// The latch holds each save open until it is counted down; saved records how many elements
		// each save saw.
		final CountDownLatch release = new CountDownLatch(1);
		final List<Integer> saved = new ArrayList<Integer>();
		Document document = new Document(new Element("space"));
		// A delay of zero lets a change start its save at once, without a wait.
		final AutomaticSaver saver = new AutomaticSaver(recordingSaver(saved, release), document) {
			protected int getDelay() {
				return 0;
			}
		};
		changeTwiceDuringFirstSave(saver, document, saved, release);
		// The first save saw one element. The element added while it ran must cause one more save,
		// which sees two.
		Tests.waitFor("the second save", new Callable<Boolean>() {
			public Boolean call() {
				return !saver.isSaving() && saved.size() == 2;
			}
		});
		assertEquals("[1, 2]", saved.toString());
	}

	/**
	 * A flush that comes after a save has ended, but before that save's jobFinished has
	 * rescheduled the change made during it, still saves that change.
	 */
	@Test
	public void flushRightAfterASaveEndsSavesTheWaitingChange() throws Exception {
		// release holds the saves open; finishing tells the test that the first save's job has
		// reached jobFinished; flushed holds that job there until the test has flushed.
		final CountDownLatch release = new CountDownLatch(1);
		final CountDownLatch finishing = new CountDownLatch(1);
		final CountDownLatch flushed = new CountDownLatch(1);
		final List<Integer> saved = new ArrayList<Integer>();
		Document document = new Document(new Element("space"));
		final AutomaticSaver saver = new AutomaticSaver(recordingSaver(saved, release), document) {
			protected int getDelay() {
				return 0;
			}

			protected void jobFinished() {
				// Only the first call waits, so any later job runs jobFinished without stopping.
				if (finishing.getCount() > 0) {
					finishing.countDown();
					try {
						flushed.await();
					} catch (InterruptedException e) {
						throw new IllegalStateException(e);
					}
				}
				super.jobFinished();
			}
		};
		// After this the first save has recorded 1 and release is open, so later saves return at
		// once.
		changeTwiceDuringFirstSave(saver, document, saved, release);
		assertTrue("the first save did not end", finishing.await(10, TimeUnit.SECONDS));
		try {
			// The flush runs while the first job is still held in jobFinished, before it can
			// reschedule the second change, and the last save recorded must still see both
			// elements.
			saver.saveNowIfRequiered();
			// saved is read under its lock because the saver's thread may add to it at the same
			// time.
			synchronized (saved) {
				assertEquals(2, saved.get(saved.size() - 1).intValue());
			}
		} finally {
			// Lets the held job go on even if the check fails, so it is not left waiting.
			flushed.countDown();
		}
	}

	/**
	 * Records how many elements each saved document holds; each save waits for the latch.
	 */
	private static IDocumentSaver recordingSaver(final List<Integer> saved, final CountDownLatch release) {
		return new IDocumentSaver() {
			public void save(Document document) throws java.io.IOException {
				// Saves run on the saver's thread while the tests read the list, so both sides
				// lock it.
				synchronized (saved) {
					saved.add(document.getRootElement().getChildren().size());
				}
				try {
					// Blocks every save until release is counted down; after that, each save
					// returns at once.
					release.await();
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
		};
	}

	/**
	 * Adds one element, then a second while the first save is running, and lets the saves end.
	 */
	private static void changeTwiceDuringFirstSave(AutomaticSaver saver, Document document, final List<Integer> saved,
			CountDownLatch release) throws Exception {
		DOMContainer container = new DOMContainer(document.getRootElement());
		// The saver listens to the container, so each added element asks it to save.
		container.addListener(saver);
		container.addElement(new Element("person"));
		// Waits until the first save has recorded 1 and is blocked on release.
		Tests.waitFor("the first save", new Callable<Boolean>() {
			public Boolean call() {
				synchronized (saved) {
					return saved.size() == 1;
				}
			}
		});
		// This element arrives while the first save is still held open.
		container.addElement(new Element("person"));
		release.countDown();
	}

	static void saveAll() throws Exception {
		// Flushes every saver of the running core service, so each pending change is on disk
		// before a test reads the files or starts a new space.
		for (IAutomaticSaver saver : CorePlugin.getDefault().getService().getSavers()) {
			saver.saveNowIfRequiered();
		}
	}

	static String read(String file) throws Exception {
		// Reads a file saved in the platform's instance location as UTF-8 text.
		return new String(Files.readAllBytes(new File(Platform.getLocation().toFile(), file).toPath()), "UTF-8");
	}

	static Document parse(String xml) throws Exception {
		return new SAXBuilder().build(new StringReader(xml));
	}

	/**
	 * A space loaded through the extension registry as the program does, from the given documents
	 * instead of files; saves go to a temporary folder.
	 */
	static Space load(final Map<String, Document> files) throws IOException {
		// Each call gets its own new temporary folder, so saves from one loaded space do not mix
		// with those of another.
		final File folder = Files.createTempDirectory("welrolio").toFile();
		Space space = new Space();
		// The program's own extension loader runs over the platform's extension registry, so every
		// contributed space type is set up, but file names point into the temporary folder.
		new SpaceTypeExtensionLoader(new PlatformBundleResolver(), space, space.getResolver(), new IFilenameResolver() {
			public String getAbsoluteFilename(String filename) {
				return new File(folder, filename).getPath();
			}
		}, new IDOMLoader() {
			public Document load(String filename) {
				String name = new File(filename).getName();
				// Documents are matched by file name alone; a file not in the map loads as an
				// empty space element.
				return files.containsKey(name) ? files.get(name) : new Document(new Element("space"));
			}
		}).load(Platform.getExtensionRegistry());
		return space;
	}

	@SuppressWarnings("unchecked")
	private static <T> XMLConverter<T> converter(IPropertiesConfigurator configurator) {
		// Copies each property's converter from the configurator into a fresh XMLConverter; the
		// element type T is not checked.
		XMLConverter<T> converter = new XMLConverter<T>();
		for (Property property : configurator.getProperties()) {
			converter.putConverter(property, configurator.getConverter(property));
		}
		return converter;
	}
}
