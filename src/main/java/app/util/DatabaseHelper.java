package app.util;

import app.activity.base.GameStatusActivity;
import d.f.b.k.i;
import d.f.b.k.o;

/**
 * The signed-in user's child under a node, the query for it, and text builders.
 */
public class DatabaseHelper {

    public static i a(i ref, String key) {
        return ref.c(GameStatusActivity.getCurrentUserId()).c(key);
    }

    // The user's node ordered by key and limited to one key; read back with snapshot.a(key).
    public static o b(i ref, String key) {
        return ref.c(GameStatusActivity.getCurrentUserId()).b().a(key);
    }

    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
