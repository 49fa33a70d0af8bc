/**
 * Stand-in for the Realtime Database core (its "Repo"): the one in-memory tree of the process,
 * with set, update, push keys, transactions and the value / child / single-value listeners.
 * The tree holds plain values only: Map (children), String, Boolean, Long, Double.
 * Events are handed to {@link #events} (the main looper), in order.
 */
package com.google.firebase.database.core;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utils.CustomClassMapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public final class Repo {
    /** Where listener calls go; a plain-JVM check may replace it (e.g. with a queue it drains). */
    public static Executor events = r -> new Handler(Looper.getMainLooper()).post(r);

    private Object root;
    private final List<EventRegistration> registrations = new ArrayList<>();
    private long lastPush;

    public synchronized Object get(QuerySpec at) {
        Object node = root;
        for (String key : at.segments()) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    /** setValue: replaces the node (null deletes it). */
    public void set(QuerySpec at, Object value) {
        synchronized (this) { root = with(root, at.segments(), 0, plain(value)); }
        changed();
    }

    /** updateChildren: each key (may hold several segments) is set, siblings stay. */
    public void update(QuerySpec at, Map<String, Object> values) {
        synchronized (this) {
            for (Map.Entry<String, Object> e : values.entrySet())
                root = with(root, at.child(e.getKey()).segments(), 0, plain(e.getValue()));
        }
        changed();
    }

    /** push(): a new key that sorts after every earlier one; nothing is written. */
    public synchronized String pushKey() {
        lastPush = Math.max(System.currentTimeMillis() * 1000, lastPush + 1);
        // Gives 20 characters like a Firebase push key, but digits only. Firebase mixes a
        // timestamp with random characters from a wider alphabet.
        return String.format("-%019d", lastPush);
    }

    public void transaction(QuerySpec at, Transaction.Handler handler) {
        // Runs the handler once, with the stored value. Firebase may call doTransaction several
        // times, first with locally cached data.
        Transaction.Result result = handler.doTransaction(new MutableData(copy(get(at))));
        if (result.success) set(at, result.value);
        DataSnapshot now = new DataSnapshot(at.key(), copy(get(at)));
        events.execute(() -> handler.onComplete(null, result.success, now));
    }

    /** Persistent value or child listener: given the current data, then each change. */
    public void add(EventRegistration registration) {
        Object view;
        synchronized (this) {
            registrations.add(registration);
            view = registration.last = registration.spec.view(get(registration.spec));
        }
        deliver(registration, null, view);
    }

    public synchronized void remove(EventRegistration registration) {
        registrations.remove(registration);
    }

    /** Single-value listener: called once with the current data. */
    public void once(QuerySpec at, ValueEventListener listener) {
        DataSnapshot now = new DataSnapshot(at.key(), at.view(get(at)));
        events.execute(() -> listener.onDataChange(now));
    }

    private void changed() {
        synchronized (this) {
            for (EventRegistration registration : new ArrayList<>(registrations)) {
                Object view = registration.spec.view(get(registration.spec));
                if (Objects.equals(view, registration.last)) continue;
                Object before = registration.last;
                registration.last = view;
                deliver(registration, before, view);
            }
        }
    }

    private void deliver(EventRegistration registration, Object before, Object now) {
        events.execute(() -> {
            if (isRegistered(registration)) registration.fire(before, now);
        });
    }

    private synchronized boolean isRegistered(EventRegistration registration) {
        return registrations.contains(registration);
    }

    @SuppressWarnings("unchecked")
    private static Object with(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        Map<String, Object> children = node instanceof Map ? (Map<String, Object>) node : new LinkedHashMap<>();
        Object child = with(children.get(path.get(depth)), path, depth + 1, value);
        if (child == null) children.remove(path.get(depth));
        else children.put(path.get(depth), child);
        return children.isEmpty() ? null : children;
    }

    /** Turns what the app writes into stored values: POJOs to maps, TIMESTAMP to now, empty to null. */
    private static Object plain(Object value) {
        return resolve(CustomClassMapper.toPlain(value), System.currentTimeMillis());
    }

    @SuppressWarnings("unchecked")
    private static Object resolve(Object value, long now) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = (Map<String, Object>) value;
        if ("timestamp".equals(map.get(".sv"))) return now;
        map.replaceAll((key, child) -> resolve(child, now));
        map.values().removeIf(Objects::isNull);
        return map.isEmpty() ? null : map;
    }

    /** A copy for a snapshot, children in key order. */
    public static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> sorted = new TreeMap<>(QuerySpec::compareKeys);
        ((Map<?, ?>) value).forEach((key, child) -> sorted.put((String) key, copy(child)));
        return new LinkedHashMap<>(sorted);
    }
}
