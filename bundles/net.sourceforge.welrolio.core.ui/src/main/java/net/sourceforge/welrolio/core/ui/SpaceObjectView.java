package net.sourceforge.welrolio.core.ui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.text.NullParser;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

/**
 * View that shows a <code>ISpaceObject</code>.
 * 
 * @param <T>
 */
public abstract class SpaceObjectView<T extends ISpaceObject>
		extends ViewPart
		implements IModelProvider<T> {
	private Map<String, Text> components = new HashMap<String, Text>();
	private T model;

	/**
	 * Returns the model.
	 */
	public final T getModel() {
		return model;
	}

	/**
	 * Sets the model.
	 */
	public void setModel(T newModel) {
		this.model = newModel;
		for (Iterator<Entry<String, Text>> it = components.entrySet()
				.iterator(); it.hasNext();) {
			Map.Entry<String, Text> entry = it.next();
			Object value = model.getValue(entry.getKey());
			// A null property is shown as an empty field, since SWT rejects a null text; other
			// values show their text.
			entry.getValue().setText(value == null ? "" : value.toString());
		}
		// Computed after all fields are filled, so the title reflects the new model.
		setPartName(getComponentTitle());
	}

	/**
	 * Provides the complete title for this view. This method is implemented by subclasses.
	 */
	protected abstract String getComponentTitle();

	/**
	 * Provides the text component for the specified model object property.
	 */
	public Text getPropertyComponent(String propertyName) {
		return components.get(propertyName);
	}

	/**
	 * Attaches the provided text component to the specified model object property, so that a change in the text field,
	 * will immediatly affect the model object.
	 */
	protected void addProperty(Text descriptionField, String propertyName) {
		components.put(propertyName, descriptionField);
		// Passing this as the provider means each change targets whichever model is current at
		// that moment.
		descriptionField.addModifyListener(new FieldUpdater(
				propertyName,
				descriptionField,
				this,
				new NullParser()));
		// Registered after the FieldUpdater, so the title is recomputed after the model already
		// holds the new value.
		descriptionField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPartName(getComponentTitle());
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
	 */
	@Override
	public void dispose() {
		for (Iterator<Text> it = components.values().iterator(); it.hasNext();) {
			Text text = it.next();
			text.dispose();
		}
		super.dispose();
	}
}
