/*
 * Runtime-retained method annotation describing an HTTP route: a required method, a path that
 * defaults to empty, and whether there is a request body, which defaults to false.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRouteMapping {
    boolean hasBody() default false;

    String method();

    String path() default "";
}
