package net.sourceforge.welrolio.core.util.test;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only of interest for testers. Annotated elements should only be used by
 * testers, but not by normal developers.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ ElementType.METHOD, ElementType.FIELD })
@Documented
public @interface TestersOnly {
}
