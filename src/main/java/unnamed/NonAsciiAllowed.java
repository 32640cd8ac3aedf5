/*
 * Runtime-retained parameter annotation carrying a required string value and a flag that is false
 * unless set.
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
public @interface NonAsciiAllowed {
    String value();

    boolean allowUnsafeNonAsciiValues() default false;
}
