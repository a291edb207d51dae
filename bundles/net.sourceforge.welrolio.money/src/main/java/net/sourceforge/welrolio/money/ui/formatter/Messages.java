/*
 * Looks up this package's texts in the messages resource bundle, which is loaded once when the
 * class initializes. A missing key comes back wrapped in exclamation marks instead of throwing.
 */
package net.sourceforge.welrolio.money.ui.formatter;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
	private static final String BUNDLE_NAME = "net.sourceforge.welrolio.money.ui.formatter.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages()
	{
	}

	public static String getString(final String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		} catch (final MissingResourceException e)
		{
			return '!' + key + '!';
		}
	}
}
