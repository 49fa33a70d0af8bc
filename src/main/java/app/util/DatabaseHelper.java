package app.util;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;

import app.activity.base.GameStatusActivity;

/**
 * The signed-in user's child under a node, the query for it, and text builders.
 */
public class DatabaseHelper {

    /**
     * The path is ref/<current user id>/key. The user id is read on each call.
     */
    public static DatabaseReference childRef(DatabaseReference ref, String key) {
        return ref.child(GameStatusActivity.getCurrentUserId()).child(key);
    }

    // The user's node ordered by key and limited to one key; read back with snapshot.child(key).
    public static Query childQuery(DatabaseReference ref, String key) {
        return ref.child(GameStatusActivity.getCurrentUserId()).orderByKey().equalTo(key);
    }

    /**
     * A new builder that already holds s.
     */
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }
}
