/*
 * Editor base that binds a space object model to SWT text fields and check buttons, each keyed by
 * a property. Subclasses register controls with addProperty. init takes the object from a
 * SpaceObjectEditorInput and calls setModel, which copies model values into the registered
 * controls and subscribes a listener that renames the part on every model property change. Button
 * selections are written straight back to the model, while text edits go to a FieldUpdater with a
 * converter. The save methods do nothing, and isDirty and isSaveAsAllowed return false.
 */
package net.sourceforge.welrolio.core.ui.views;

import java.util.HashMap;
import java.util.Map;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.ui.UIFacade;
import net.sourceforge.welrolio.core.util.event.IPropertyChangeListener;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.event.PropertyChangeEvent;
import net.sourceforge.welrolio.core.util.text.IConverter;
import net.sourceforge.welrolio.core.util.text.NullConverter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

public abstract class SpaceObjectEditorPart<T> extends EditorPart implements IModelProvider {

	protected ISpaceObject<T> model;
	
	/**
	 * Holds one control per property; registering the same property again replaces the earlier
	 * control.
	 */
	private Map<Property, Control> components = new HashMap<Property, Control>();

	private boolean disposed;
	
	/**
	 * Kept in a field so that dispose removes the same listener instance that setModel added.
	 */
	private final IPropertyChangeListener titleUpdater = new IPropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			updateTitle();
		}
	};
	
	@Override
	public void dispose() {
		for (Control c : components.values()) {
			c.dispose();
		}
		// model stays null if init never reached setModel, so the listener removal is guarded.
		if (model != null) {
			model.removePropertyChangeListener(titleUpdater);
		}
		super.dispose();
		// Set only after super.dispose returns, so isDisposed reports false while disposal is
		// still running.
		disposed = true;
	}
	
	public boolean isDisposed() {
		return disposed;
	}
	
	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	public final ISpaceObject<T> getModel() {
		return model;
	}
	
	public Control getPropertyComponent(Property property) {
		return components.get(property);
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Any other input type is rejected here, so the cast below cannot fail.
		if (!(input instanceof SpaceObjectEditorInput)) {
			throw new PartInitException("not a note editor input");
		}
		setSite(site);
		setInput(input);
		setModel(((SpaceObjectEditorInput) input).getSpaceObject());
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void setFocus() {
	}

	/**
	 * Fills the registered controls from the new model, then keeps the part name in step with
	 * every later property change, until the part is disposed.
	 */
	@SuppressWarnings("unchecked")
	public void setModel(ISpaceObject newModel) {
		this.model = newModel;
		// Only controls registered before this call are filled. The title listener is added
		// afterwards, and updateTitle runs directly because no change event announces the new
		// model.
		updateModel();
		model.addPropertyChangeListener(titleUpdater);
		updateTitle();
	}

	@SuppressWarnings("unchecked")
	protected void addProperty(final Button field, final Property<Boolean> property) {
		components.put(property, field);
		field.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				update();
			}
			@Override
			public void widgetSelected(SelectionEvent e) {
				update();
			}
			private void update() {
				// Both plain and default selection store the button's current checked state as a
				// Boolean.
				model.set(property, field.getSelection() ? Boolean.TRUE : Boolean.FALSE);
			}
		});
	}
	
	private void updateTitle() {
		// The part name is the text that the formatter for the model's type produces for the whole
		// model.
		setPartName(UIFacade.getFormatterService().getFormatter(model.getType()).format(model));
	}

	protected void addProperty(Text descriptionField, Property textProperty) {
		// Uses a NullConverter for properties whose text needs no parsing.
		addProperty(descriptionField, textProperty, new NullConverter());
	}
	
	protected void addProperty(Text descriptionField, Property textProperty, IConverter parser) {
		components.put(textProperty, descriptionField);
		descriptionField.addModifyListener(new FieldUpdater<SpaceObjectEditorPart>(textProperty, descriptionField, this, parser));
	}

	/**
	 * Hook applied to each value before it is shown in a text field; by default the value is
	 * returned unchanged.
	 */
	protected String format(String original, Property key) {
		return original;
	}

	protected void updateModel() {
		for (Map.Entry<Property, Control> entry: components.entrySet()) {
			// Fills controls by their type; registered controls that are neither Text nor Button
			// are skipped.
			if (entry.getValue() instanceof Text) {
				setTextForField(entry.getKey(), (Text) entry.getValue());
			} else if (entry.getValue() instanceof Button) {
				Boolean value = (Boolean) model.get(entry.getKey());
				((Button) entry.getValue()).setSelection(value);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void setTextForField(Property key, Text textField) {
		Object value = model.get(key);
		// A null value is shown as an empty field rather than the text "null".
		String textValue = value == null ? "" : value.toString();
		textField.setText(format(textValue, key));
	}

}
