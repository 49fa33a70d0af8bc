/** Stand-in for Firebase Realtime Database's @IgnoreExtraProperties (the stand-in mapper ignores unknown keys anyway). */
package d.f.b.k;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface l {
}
