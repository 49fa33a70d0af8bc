/**
 * Stand-in for the Realtime Database's event registration: a listener on one query, with the
 * last data it was given, so that it is called only when that data changes.
 */
package com.google.firebase.database.core;

public abstract class EventRegistration {
    final QuerySpec spec;
    Object last;

    EventRegistration(QuerySpec spec) {
        this.spec = spec;
    }

    /** Tells the listener about the change from {@code before} (null at first) to {@code now}. */
    abstract void fire(Object before, Object now);
}
