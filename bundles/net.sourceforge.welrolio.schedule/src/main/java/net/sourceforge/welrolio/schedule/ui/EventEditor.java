/*
 * Builds the form for editing one event: a two-column grid of labels and inputs for the
 * description, date, note and finished flag. Each input is bound to an Event property through
 * addProperty. The date field converts its text with a short date-and-time DateConverter. format()
 * renders the model's date with the same pattern, so display and parsing share one format.
 */
package net.sourceforge.welrolio.schedule.ui;

import java.text.DateFormat;
import java.util.Date;

import net.sourceforge.welrolio.core.ui.views.SpaceObjectEditorPart;
import net.sourceforge.welrolio.core.util.event.Property;
import net.sourceforge.welrolio.core.util.test.TestersOnly;
import net.sourceforge.welrolio.core.util.text.DateConverter;
import net.sourceforge.welrolio.schedule.core.Event;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class EventEditor extends SpaceObjectEditorPart {

	public static final String ID = "net.sourceforge.welrolio.schedule.ui.EventEditor";

	private Text dateField;

	@Override
	public void createPartControl(Composite parent) {
		Composite top = new Composite(parent, SWT.NONE);
		GridLayout topLayout = new GridLayout();
		// no margins (borders)
		topLayout.marginHeight = 0;
		topLayout.marginWidth = 0;
		// Two columns put each label and its input on one row, in the order the widgets are
		// created below.
		topLayout.numColumns = 2;
		top.setLayout(topLayout);
		Label label = new Label(top, SWT.SINGLE);
		label.setText("description");
		label.setLayoutData(new GridData(SWT.BEGINNING));
		Text singleLine = new Text(top, SWT.SINGLE);
		singleLine.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));

		label = new Label(top, SWT.SINGLE);
		label.setText("date");
		label.setLayoutData(new GridData(SWT.BEGINNING));
		dateField = new Text(top, SWT.SINGLE);
		dateField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		label = new Label(top, SWT.SINGLE);
		label.setText("data");
		label.setLayoutData(new GridData(SWT.BEGINNING));
		Text multiLine = new Text(top, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		// FILL_BOTH lets the note field take up the remaining space in both directions.
		multiLine.setLayoutData(new GridData(GridData.FILL_BOTH));

		label = new Label(top, SWT.SINGLE);
		label.setText("finished");
		label.setLayoutData(new GridData(SWT.BEGINNING));
		Button checkButton = new Button(top, SWT.CHECK);
		checkButton.setText("event is finished");
		checkButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));

		// Bindings are made after every widget exists; the date binding carries a converter
		// because its text has to become a Date.
		addProperty(singleLine, Event.DESCRIPTION);
		addProperty(dateField, Event.DATE, new DateConverter(getFormat()));
		addProperty(multiLine, Event.NOTE);
		addProperty(checkButton, Event.FINISHED);
		// The guard keeps updateModel from running while no event model is assigned.
		if (model != null) {
			updateModel();
		}
	}

	/**
	 * A new DateFormat is created on each call, so the converter and formatDate use the same short
	 * pattern without sharing one instance.
	 */
	private DateFormat getFormat() {
		return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
	}

	@Override
	public void setFocus() {
		// Focus goes to the description input, the first field of the form.
		getPropertyComponent(Event.DESCRIPTION).setFocus();
	}

	@TestersOnly
	public Text getDateInput() {
		return dateField;
	}

	@Override
	protected String format(String input, Property property) {
		// For the date, the shown text is taken from the model's Date and not from the input, so
		// it is written in the editor's own pattern.
		if (Event.DATE.equals(property)) {
			return formatDate((Date) getModel().get(Event.DATE));
		} else {
			return super.format(input, property);
		}
	}

	private String formatDate(Date date) {
		// A null date yields an empty string, because DateFormat cannot format null.
		if (date == null) {
			return "";
		} else {
			return getFormat().format(date);
		}
	}

}
