/*
 * Runtime-retained, documented annotation for parameters only, with a single flag,
 * allowUnsafeNonAsciiValues, that defaults to false.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NonAsciiAllowed2 {
    boolean allowUnsafeNonAsciiValues() default false;
}
