package net.sourceforge.welrolio.core.util;

/**
 * Has no methods, so it serves only as a tag on types.
 */
public interface INullObject {

	// Interface to check for null objects without comparing with null
	
}
