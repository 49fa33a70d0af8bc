/** Stand-in for Firebase Realtime Database's @Exclude: the mapper skips members carrying it. */
package com.google.firebase.database;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Exclude {
}
