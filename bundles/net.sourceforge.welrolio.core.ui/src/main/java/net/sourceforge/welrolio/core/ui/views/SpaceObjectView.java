/*
 * View base that shows properties of a space object in SWT text fields, each keyed by a property.
 * addProperty registers a field and attaches a FieldUpdater for edits, plus a listener that
 * renames the part after each edit using the subclass's getComponentTitle. setModel copies each
 * registered property into its field and refreshes the name.
 */
package net.sourceforge.welrolio.core.ui.views;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.text.NullConverter;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

public abstract class SpaceObjectView<T extends ISpaceObject> extends ViewPart implements IModelProvider<T>{

	private Map<Property, Text> components = new HashMap<Property, Text>();
	
	private T model;

	@Override
	public final T getModel() {
		return model;
	}

	public void setModel(T newModel) {
		model = newModel;
		for (Map.Entry<Property, Text> entry: components.entrySet()) {
			// Each property value is cast to String for display.
			entry.getValue().setText((String) model.get(entry.getKey()));
		}
		setPartName(getComponentTitle());
	}

	protected abstract String getComponentTitle();

	public Text getPropertyComponent(Property property) {
		return components.get(property);
	}

	protected void addProperty(Text descriptionField, Property property) {
		components.put(property, descriptionField);
		// SWT notifies listeners in the order they were added, so the field updater sees an edit
		// before the part name is recomputed.
		descriptionField.addModifyListener(new FieldUpdater<SpaceObjectView<T>>(property, descriptionField, this, new NullConverter()));
		descriptionField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPartName(getComponentTitle());
			}
		});
	}

	@Override
	public void dispose() {
		// Registered text fields are disposed before the view itself.
		for (Text text: components.values()) {
			text.dispose();
		}
		super.dispose();
	}
}
