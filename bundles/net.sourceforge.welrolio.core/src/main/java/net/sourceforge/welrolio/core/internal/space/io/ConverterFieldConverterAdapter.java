/*
 * Wraps an IConverter so it can serve as an IFieldConverter. Parsing and formatting go straight to
 * the wrapped converter.
 */
package net.sourceforge.welrolio.core.internal.space.io;

import net.sourceforge.welrolio.core.space.io.IFieldConverter;
import net.sourceforge.welrolio.core.space.io.ILocalResolver;
import net.sourceforge.welrolio.core.util.text.IConverter;
import net.sourceforge.welrolio.core.util.text.ParseException;

/**
 * Adapter between {@link IConverter} and {@link IFieldConverter}.
 * <p>
 *
 */
public class ConverterFieldConverterAdapter<T> implements IFieldConverter<T> {
	
	private final IConverter<T> delegate;
	
	public ConverterFieldConverterAdapter(IConverter<T> delegate) {
		this.delegate = delegate;
	}
	
	/**
	 * The resolver is ignored, so the delegate alone parses the text, and its ParseException
	 * reaches the caller unchanged.
	 */
	public T parse(String value, ILocalResolver resolver) throws ParseException {
		return delegate.parse(value);
	}
	
	public String format(T t) {
		return delegate.format(t);
	}
	
}
