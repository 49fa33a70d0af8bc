/** Stand-in for Firebase Realtime Database's @IgnoreExtraProperties (the stand-in mapper ignores unknown keys anyway). */
package com.google.firebase.database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreExtraProperties {
}
