package app.shared.firebase.helper;

import app.activity.base.GameStatusActivity;
import d.f.b.k.i;
import d.f.b.k.k;
import d.f.b.k.o;

/**
 * The signed-in user's child under a node, the query for it, and root children.
 */
public class DatabaseHelper {

    public static i getChild(i ref, String key) {
        return ref.c(GameStatusActivity.getCurrentUserId()).c(key);
    }

    // The user's node ordered by key and limited to one key; read back with snapshot.a(key).
    public static o getQuery(i ref, String key) {
        return ref.c(GameStatusActivity.getCurrentUserId()).b().a(key);
    }

    public static i getRef(String name) {
        return k.c().b().c(name);
    }
}
