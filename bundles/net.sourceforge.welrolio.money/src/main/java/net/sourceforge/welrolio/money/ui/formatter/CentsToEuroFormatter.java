/*
 * Turns a whole number of cents into euro text with a comma, two cent digits and a localized
 * symbol.
 */
package net.sourceforge.welrolio.money.ui.formatter;

import net.sourceforge.welrolio.core.util.text.IFormatter;

public class CentsToEuroFormatter implements IFormatter<Integer>
{

	@Override
	public String format(final Integer centsInteger)
	{
		final int cents = centsInteger;
		final StringBuilder result = new StringBuilder();
		// Both parts below use Math.abs, so the sign is written once here: -1205 gives "-12,05",
		// and -5 gives "-0,05".
		if (cents < 0)
		{
			result.append("-");
		}
		final int euro = Math.abs(cents / 100);
		result.append(euro);
		result.append(",");
		final int centsWithoutEuros = Math.abs(cents % 100);
		if (centsWithoutEuros < 10)
		{
			result.append("0");
		}
		result.append(centsWithoutEuros);
		result.append(' ');
		result.append(Messages.getString("CentsToEuroFormatter.euro_symbol")); //$NON-NLS-1$
		return result.toString();
	}

}
