/*
 * Wraps one space object as editor input. The name and the tooltip are both the text of the
 * object's key. exists returns false and there is no persistable element, so the workbench cannot
 * save or restore this input.
 */
package net.sourceforge.welrolio.core.ui.views;

import net.sourceforge.welrolio.core.space.ISpaceObject;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Editor input for one space object; two inputs are equal when they hold the same object.
 */
public class SpaceObjectEditorInput<T> implements IEditorInput {

	private final ISpaceObject<T> spaceObject;

	public SpaceObjectEditorInput(ISpaceObject<T> spaceObject) {
		this.spaceObject = spaceObject;
	}

	public ISpaceObject<T> getSpaceObject() {
		return spaceObject;
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return spaceObject.getKey().toString();
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return getName();
	}

	@SuppressWarnings("unchecked")
	public Object getAdapter(Class adapter) {
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		// Compares only the wrapped objects and ignores the type argument. hashCode uses the same
		// object, so an editor for an object that is already open matches its input. A null object
		// makes both methods throw.
		return obj instanceof SpaceObjectEditorInput
				&& ((SpaceObjectEditorInput<?>) obj).spaceObject.equals(spaceObject);
	}

	@Override
	public int hashCode() {
		return spaceObject.hashCode();
	}
}
