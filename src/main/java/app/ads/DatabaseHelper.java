package app.ads;

import app.activity.base.GameStatusActivity;
import d.f.b.k.i;
import d.f.b.k.k;

/**
 * Root children, the signed-in user's child under a node, and text builders.
 */
public class DatabaseHelper {

    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }

    public static i b(String name) {
        return k.c().b().c(name);
    }

    public static i a(i ref, String key) {
        return ref.c(GameStatusActivity.getCurrentUserId()).c(key);
    }
}
