/*
 * Accepts dates strictly earlier than the fixed date; an equal date is rejected because
 * Date.before is strict.
 */
package net.sourceforge.welrolio.core.util.date;

import java.util.Date;

import net.sourceforge.welrolio.core.util.filter.IFilter;

public class BeforeFilter implements IFilter<Date> {
	private Date date;

	public BeforeFilter(Date date) {
		this.date = date;
	}
	
	
	@Override
	public boolean evaluate(Date date) {
		return date.before(this.date);
	}

}
