/**
 * Stand-in for Firebase Realtime Database's DataSnapshot: a copy of the data at a location (or
 * of a query's result, children in query order). The store creates d.f.b.k.c_2, which extends it.
 */
package com.google.firebase.database;

import d.f.b.k.c_2;
import d.f.b.k.a0.IndexedNode;
import d.f.b.k.y.QuerySpec;
import d.f.b.k.y.x0.p.a_2;

import java.util.Map;

public class DataSnapshot {
    public final IndexedNode a;

    protected DataSnapshot(IndexedNode node) {
        this.a = node;
    }

    public boolean exists() {
        return a.c.getValue() != null;
    }

    public DataSnapshot child(String path) {
        Object value = a.c.getValue();
        for (String key : new QuerySpec(path).segments()) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return new c_2(new IndexedNode(value));
    }

    public <T> T getValue(Class<T> type) {
        return a_2.a(a.c.getValue(), type);
    }

    public long getChildrenCount() {
        return a.c.getValue() instanceof Map ? ((Map<?, ?>) a.c.getValue()).size() : 0;
    }
}
