/*
 * Builds Firebase Realtime Database references, either a child of the root or a key under the
 * signed-in user's node, and also makes StringBuilders.
 */
package app.ads;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.activity.base.GameStatusActivity;

/**
 * Root children, the signed-in user's child under a node, and text builders.
 */
public class DatabaseHelper {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static DatabaseReference rootChild(String name) {
        return FirebaseDatabase.getInstance().getReference().child(name);
    }

    /**
     * Gives ref/<current uid>/key, and the uid is fetched on each call.
     */
    public static DatabaseReference childRef(DatabaseReference ref, String key) {
        return ref.child(GameStatusActivity.getCurrentUserId()).child(key);
    }
}
