package net.sourceforge.welrolio.core.ui;

import net.sourceforge.welrolio.core.TestersOnly;
import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.text.IParser;
import net.sourceforge.welrolio.core.text.ParseException;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Updates one property of a space object with the content of a text field.
 */
public class FieldUpdater
		implements ModifyListener {
	private final Text textComponent;
	private final String propertyName;
	private final IModelProvider modelProvider;
	private final IParser parser;

	public FieldUpdater(String propertyName, Text textComponent, IModelProvider modelProvider, IParser parser) {
		this.textComponent = textComponent;
		this.propertyName = propertyName;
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
			// used without re-registering this listener. If parsing throws, setValue is never
			// called.
			getModel().setValue(propertyName, parser.parse(text));
		} catch (ParseException e) {
			// Unparsable input leaves the model unchanged
		}
	}

	@TestersOnly
	public ISpaceObject getModel() {
		return modelProvider.getModel();
	}
}
