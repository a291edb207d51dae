package net.sourceforge.welrolio.core.space.io;

import net.sourceforge.welrolio.core.util.text.IFormatter;
import net.sourceforge.welrolio.core.util.text.ParseException;

/**
 * Formats values of T and parses them back; the resolver lets parsing look up space objects by
 * key.
 */
public interface IFieldConverter<T> extends IFormatter<T> {
	
	/**
	 * Parses the field value and returns the objects for the value
	 * 
	 * @param value
	 * @param resolver
	 * @return
	 * @throws ParseException
	 */
	public T parse(String value, ILocalResolver resolver) throws ParseException;

}
