package app.support.util.helper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import app.activity.base.GameStatusActivity;

/**
 * The signed-in user's child under a node, root children, and the query for a user's child.
 */
public class DatabaseHelper {

    /**
     * Returns the path ref/<current user id>/key typed as a Query, so writing through it needs a
     * cast back to DatabaseReference.
     */
    public static Query childRef(DatabaseReference ref, String key) {
        return ref.child(GameStatusActivity.getCurrentUserId()).child(key);
    }

    /**
     * A child of the database root of the default FirebaseDatabase instance.
     */
    public static DatabaseReference rootChild(String name) {
        return FirebaseDatabase.getInstance().getReference().child(name);
    }

    // The user's node ordered by key and limited to one key; read back with snapshot.child(key).
    public static Query childQuery(DatabaseReference ref, String key) {
        return ref.child(GameStatusActivity.getCurrentUserId()).orderByKey().equalTo(key);
    }
}
