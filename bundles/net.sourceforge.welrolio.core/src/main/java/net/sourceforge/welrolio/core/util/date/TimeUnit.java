/*
 * Units of time known here: whole days and minutes.
 */
package net.sourceforge.welrolio.core.util.date;

public enum TimeUnit {
	DAY, MINUTE;
}
