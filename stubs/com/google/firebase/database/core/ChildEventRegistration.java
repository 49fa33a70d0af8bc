/**
 * Stand-in for the Realtime Database's ChildEventRegistration: a persistent child listener, told
 * of each child added (in query order, with the previous key), changed or removed.
 */
package com.google.firebase.database.core;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class ChildEventRegistration extends EventRegistration {
    private final ChildEventListener listener;

    public ChildEventRegistration(ChildEventListener listener, QuerySpec spec) {
        super(spec);
        this.listener = listener;
    }

    @Override
    void fire(Object before, Object now) {
        Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
        Map<?, ?> children = now instanceof Map ? (Map<?, ?>) now : Collections.emptyMap();
        for (Map.Entry<?, ?> e : old.entrySet())
            if (!children.containsKey(e.getKey())) listener.onChildRemoved(new DataSnapshot((String) e.getKey(), e.getValue()));
        String previous = null;
        // Never calls onChildMoved: a child whose place in the query order shifts only gets
        // onChildChanged, while the Realtime Database client also reports the move.
        for (Map.Entry<?, ?> e : children.entrySet()) {
            DataSnapshot child = new DataSnapshot((String) e.getKey(), e.getValue());
            if (!old.containsKey(e.getKey())) listener.onChildAdded(child, previous);
            else if (!Objects.equals(old.get(e.getKey()), e.getValue())) listener.onChildChanged(child, previous);
            previous = (String) e.getKey();
        }
    }
}
