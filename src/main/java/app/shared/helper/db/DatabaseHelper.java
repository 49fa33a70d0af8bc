package app.shared.helper.db;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import app.activity.base.GameStatusActivity;

/**
 * Paths under the signed-in user's node of a root child.
 */
public class DatabaseHelper {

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

    /**
     * The path is ref/<current user id>/key. The user id is read on each call.
     */
    public static DatabaseReference childRef(DatabaseReference ref, String key) {
        return ref.child(GameStatusActivity.getCurrentUserId()).child(key);
    }
}
