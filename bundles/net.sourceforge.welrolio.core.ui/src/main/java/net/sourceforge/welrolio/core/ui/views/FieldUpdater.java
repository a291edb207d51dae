package net.sourceforge.welrolio.core.ui.views;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.test.TestersOnly;
import net.sourceforge.welrolio.core.util.text.IParser;
import net.sourceforge.welrolio.core.util.text.ParseException;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Updates one property of a space object with the content of a text field.
 */
public class FieldUpdater<P extends IModelProvider>
		implements ModifyListener {
	private final Text textComponent;
	private final Property property;
	private final P modelProvider;
	private final IParser parser;

	public FieldUpdater(Property property, Text textComponent, P modelProvider, IParser parser) {
		this.textComponent = textComponent;
		this.property = property;
		this.modelProvider = modelProvider;
		this.parser = parser;
	}

	/**
	 * Runs on every modification of the field, including programmatic setText calls, so each
	 * keystroke writes a parsed value into the model.
	 */
	public void modifyText(ModifyEvent e) {
		update();
	}

	@TestersOnly
	public void update() {
		update(textComponent.getText());
	}

	@TestersOnly
	public void update(String text) {
		try {
			// The model is fetched on every change, so a model swapped through the provider is
			// used without re-registering this listener. If parsing throws, set is never
			// called.
			getModel().set(property, parser.parse(text));
		} catch (ParseException e) {
			// Unparsable input leaves the model unchanged
		}
	}

	@TestersOnly
	public ISpaceObject getModel() {
		return modelProvider.getModel();
	}
}
