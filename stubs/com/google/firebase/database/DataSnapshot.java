/** Stand-in for Firebase Realtime Database's DataSnapshot: a copy of the data at a location (or of a query's result, children in query order). */
package com.google.firebase.database;

import com.google.firebase.database.core.QuerySpec;
import com.google.firebase.database.core.utils.CustomClassMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    /**
     * Built directly from a key and a plain value, with no reference to a location; the library's
     * snapshot constructor is not public.
     */
    public DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        Object child = value;
        QuerySpec at = new QuerySpec(path);
        for (String name : at.segments()) child = child instanceof Map ? ((Map<?, ?>) child).get(name) : null;
        return new DataSnapshot(at.key() == null ? key : at.key(), child);
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        return CustomClassMapper.convertToCustomClass(value, type);
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) ((Map<?, ?>) value).forEach((name, child) -> children.add(new DataSnapshot((String) name, child)));
        return children;
    }
}
