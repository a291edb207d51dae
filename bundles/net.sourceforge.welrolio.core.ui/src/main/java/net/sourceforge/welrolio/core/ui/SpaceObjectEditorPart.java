package net.sourceforge.welrolio.core.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import net.sourceforge.welrolio.core.space.ISpaceObject;
import net.sourceforge.welrolio.core.text.IParser;
import net.sourceforge.welrolio.core.text.NullParser;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * This class handles all common tasks for an editor part that contains multi
 * line text components.
 */
public abstract class SpaceObjectEditorPart
		extends EditorPart
		implements IModelProvider {
	protected ISpaceObject model;

	/**
	 * Maps property names to their respective text components.
	 */
	private Map<String, Text> components; // Name -> MultiLineText

	/**
	 * Renames the part after a change of the model; it is removed from a model that is replaced
	 * and at dispose.
	 */
	private final PropertyChangeListener titleUpdater = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			setPartName(model.toString());
		}
	};

	public SpaceObjectEditorPart() {
		components = new HashMap<String, Text>();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
	 */
	@Override
	public void dispose() {
		// Only fields registered through addProperty are disposed here.
		for (Iterator<Text> it = components.values().iterator(); it.hasNext();) {
			Text text = it.next();
			text.dispose();
		}
		if (model != null) {
			model.removePropertyChangeListener(titleUpdater);
		}
		super.dispose();
	}

	public void doSave(IProgressMonitor monitor) {
		// Do nothing
	}

	public void doSaveAs() {
		// Do nothing
	}

	/**
	 * Returns the model.
	 */
	public final ISpaceObject getModel() {
		return model;
	}

	/**
	 * Gets the text component that corresponds to the provided property name.
	 */
	public Text getPropertyComponent(String propertyName) {
		return components.get(propertyName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite,
	 *      org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		// Only SpaceObjectEditorInput is accepted, and its space object becomes the model.
		if (!(input instanceof SpaceObjectEditorInput)) {
			throw new PartInitException("not a note editor input");
		}
		setSite(site);
		setInput(input);
		setModel(((SpaceObjectEditorInput) input).getSpaceObject());
	}

	/**
	 * Edits go straight into the model through FieldUpdater, so there is never anything to save.
	 */
	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void setFocus() {
		// Do nothing
	}

	/**
	 * Sets the model.
	 */
	public void setModel(ISpaceObject newModel) {
		if (model != null) {
			model.removePropertyChangeListener(titleUpdater);
		}
		this.model = newModel;
		// setText fires each field's FieldUpdater, so the displayed values are parsed and written
		// back into the model.
		updateModel();
		// The listener reads the model field when the event arrives. newModel must not be null.
		model.addPropertyChangeListener(titleUpdater);
		setPartName(newModel.toString());
	}

	protected void addProperty(Text descriptionField, String propertyName) {
		addProperty(descriptionField, propertyName, new NullParser());
	}

	protected void addProperty(
			Text descriptionField,
			String propertyName,
			IParser parser) {
		// One field per property name. Adding the same name again replaces the map entry, but the
		// earlier field keeps its listener.
		components.put(propertyName, descriptionField);
		descriptionField.addModifyListener(new FieldUpdater(
				propertyName,
				descriptionField,
				this,
				parser));
	}

	protected void updateModel() {
		for (Iterator<Entry<String, Text>> it = components.entrySet()
				.iterator(); it.hasNext();) {
			Map.Entry<String, Text> entry = it.next();
			Object value = model.getValue(entry.getKey());
			// A null property is shown as an empty field.
			String textValue = value == null ? "" : value.toString();
			entry.getValue().setText(textValue);
		}
	}
}
