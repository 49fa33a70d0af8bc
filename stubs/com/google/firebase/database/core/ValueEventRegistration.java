/** Stand-in for the Realtime Database's ValueEventRegistration: a persistent value listener. */
package com.google.firebase.database.core;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

public class ValueEventRegistration extends EventRegistration {
    private final ValueEventListener listener;

    public ValueEventRegistration(ValueEventListener listener, QuerySpec spec) {
        super(spec);
        this.listener = listener;
    }

    @Override
    void fire(Object before, Object now) {
        listener.onDataChange(new DataSnapshot(spec.key(), now));
    }

    /** Registrations of the same listener at the same place are one, so that it can be removed. */
    @Override
    public boolean equals(Object other) {
        return other instanceof ValueEventRegistration && ((ValueEventRegistration) other).listener == listener
                && ((ValueEventRegistration) other).spec.path.equals(spec.path);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener);
    }
}
