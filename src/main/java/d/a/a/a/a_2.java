package d.a.a.a;

import app.activity.base.GameStatusActivity;
import d.f.b.k.i;
import d.f.b.k.k;
import d.f.b.k.o;

/**
 * The signed-in user's child under a node, root children, and the query for a user's child.
 */
public class a_2 {

    public static o a(i ref, String key) {
        return ref.c(GameStatusActivity.getCurrentUserId()).c(key);
    }

    public static i b(String name) {
        return k.c().b().c(name);
    }

    // The user's node ordered by key and limited to one key; read back with snapshot.a(key).
    public static o b(i ref, String key) {
        return ref.c(GameStatusActivity.getCurrentUserId()).b().a(key);
    }
}
