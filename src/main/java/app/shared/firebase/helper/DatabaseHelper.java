package app.shared.firebase.helper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import app.activity.base.GameStatusActivity;

/**
 * The signed-in user's child under a node, the query for it, and root children.
 */
public class DatabaseHelper {

    /**
     * The path is ref/<current user id>/key, resolved on each call for the user signed in then.
     */
    public static DatabaseReference getChild(DatabaseReference ref, String key) {
        return ref.child(GameStatusActivity.getCurrentUserId()).child(key);
    }

    // The user's node ordered by key and limited to one key; read back with snapshot.child(key).
    public static Query getQuery(DatabaseReference ref, String key) {
        return ref.child(GameStatusActivity.getCurrentUserId()).orderByKey().equalTo(key);
    }

    /**
     * A child of the database root of the default FirebaseDatabase instance.
     */
    public static DatabaseReference getRef(String name) {
        return FirebaseDatabase.getInstance().getReference().child(name);
    }
}
