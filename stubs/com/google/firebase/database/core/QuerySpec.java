/**
 * Stand-in for the Realtime Database's query spec: a path plus the query parameters the app uses
 * (order by key or by a child, equal-to, limit-to-last), and the ordering rules that go with them.
 */
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class QuerySpec {
    public static final String KEY = "$key";

    public final String path;
    private final String orderBy, equalTo;
    private final int limitToLast;

    public QuerySpec(String path) {
        this(path, null, null, 0);
    }

    private QuerySpec(String path, String orderBy, String equalTo, int limitToLast) {
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
        this.limitToLast = limitToLast;
    }

    public List<String> segments() {
        List<String> segments = new ArrayList<>(Arrays.asList(path.split("/")));
        segments.removeIf(String::isEmpty);
        return segments;
    }

    /** The last segment of the path, or null at the root. */
    public String key() {
        List<String> segments = segments();
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    /**
     * Accepts any characters and drops empty segments; the Realtime Database throws for paths
     * containing '.', '#', '$', '[' or ']'.
     */
    public QuerySpec child(String relative) {
        return new QuerySpec(String.join("/", new QuerySpec(path + "/" + relative).segments()));
    }

    public QuerySpec orderBy(String child) {
        return new QuerySpec(path, child, equalTo, limitToLast);
    }

    public QuerySpec equalTo(String value) {
        return new QuerySpec(path, orderBy, value, limitToLast);
    }

    public QuerySpec limitToLast(int n) {
        return new QuerySpec(path, orderBy, equalTo, n);
    }

    /** What a listener on this query sees of the node: a copy, its children in query order. */
    @SuppressWarnings("unchecked")
    public Object view(Object node) {
        if (orderBy == null && equalTo == null && limitToLast == 0) return Repo.copy(node);
        if (!(node instanceof Map)) return null;
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        // With no orderBy, children sort and equalTo matches by key here, while the Realtime
        // Database then orders and filters by priority.
        boolean keyOrder = orderBy == null || orderBy.equals(KEY);
        Comparator<Map.Entry<String, Object>> byKey = (x, y) -> compareKeys(x.getKey(), y.getKey());
        Comparator<Map.Entry<String, Object>> byChild = (x, y) -> compareValues(sortValue(x), sortValue(y));
        children.sort(keyOrder ? byKey : byChild.thenComparing(byKey));
        if (equalTo != null) children.removeIf(e -> !equalTo.equals(keyOrder ? e.getKey() : sortValue(e)));
        if (limitToLast > 0 && children.size() > limitToLast) children = children.subList(children.size() - limitToLast, children.size());
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) result.put(e.getKey(), Repo.copy(e.getValue()));
        return result.isEmpty() ? null : result;
    }

    private Object sortValue(Map.Entry<String, Object> child) {
        Object value = child.getValue();
        for (String key : new QuerySpec(orderBy).segments()) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    /** Keys that are 32-bit integers come first, by number; then the others, as strings. */
    public static int compareKeys(String a, String b) {
        Integer x = intKey(a), y = intKey(b);
        if (x != null && y != null) return Integer.compare(x, y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    }

    private static Integer intKey(String key) {
        try {
            int n = Integer.parseInt(key);
            return String.valueOf(n).equals(key) ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** null < false < true < numbers < strings < objects. */
    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) return rank;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        return v instanceof String ? 4 : 5;
    }
}
