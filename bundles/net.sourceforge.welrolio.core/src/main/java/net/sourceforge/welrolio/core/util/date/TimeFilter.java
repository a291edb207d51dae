/*
 * Accepts dates in the half-open range from 'from' inclusive to 'to' exclusive, so a date equal to
 * 'to' is rejected.
 */
package net.sourceforge.welrolio.core.util.date;

import java.util.Date;

import net.sourceforge.welrolio.core.util.filter.IFilter;

public class TimeFilter implements IFilter<Date> {
	private Date from, to;

	public TimeFilter(Date from, Date to) {
		this.from = from;
		this.to = to;
	}

	@Override
	public boolean evaluate(Date date) {

		if (date.before(from))
			return false;

		if (!date.before(to))
			return false;

		return true;
	}

}
