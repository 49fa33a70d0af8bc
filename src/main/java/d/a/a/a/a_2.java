package d.a.a.a;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import app.activity.base.GameStatusActivity;

/**
 * The signed-in user's child under a node, root children, and the query for a user's child.
 */
public class a_2 {

    public static Query a(DatabaseReference ref, String key) {
        return ref.child(GameStatusActivity.getCurrentUserId()).child(key);
    }

    public static DatabaseReference b(String name) {
        return FirebaseDatabase.getInstance().getReference().child(name);
    }

    // The user's node ordered by key and limited to one key; read back with snapshot.a(key).
    public static Query b(DatabaseReference ref, String key) {
        return ref.child(GameStatusActivity.getCurrentUserId()).orderByKey().equalTo(key);
    }
}
