/** Stand-in for the support library's @RequiresApi annotation (documentation only). */
package android.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface RequiresApi {
    /**
     * Only api() here; the library also has value().
     */
    int api() default 1;
}
