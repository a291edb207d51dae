/*
 * Accepts dates whose calendar month, read in the default time zone, equals the given month.
 * Filters for the same month compare equal and share a hash.
 */
package net.sourceforge.welrolio.core.util.date;

import java.util.Calendar;
import java.util.Date;

import net.sourceforge.welrolio.core.util.filter.IFilter;

public final class MonthFilter implements IFilter<Date> {
	private final Month month;
	

	public MonthFilter(Month m) {
		this.month = m;
	}
	
	
	@Override
	public boolean evaluate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		
		// Calendar.MONTH counts January as 0, so getCalendarNumber must use the same scale for the
		// comparison to hold.
		if (calendar.get(Calendar.MONTH) == this.month.getCalendarNumber())
			return true;
		
		return false;
	}
	
	public Month getMonth() {
		return this.month;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Requires the exact class, so a subclass instance never equals a MonthFilter.
		if (!MonthFilter.class.equals(obj.getClass()))
			return false;
		
		// Reference comparison, so this assumes one Month instance per month.
		if (((MonthFilter)obj).month == this.month)
			return true;
		
		return false;
	}
	
	@Override
	public int hashCode() {
		return this.month.hashCode();
	}
	
	@Override
	public String toString() {
		return "MONTH(" + this.month + ")";
	}
	
}
