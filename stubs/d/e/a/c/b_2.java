/** Stand-in for FirebaseUI's ClassSnapshotParser: reads each snapshot as the model class. */
package d.e.a.c;

import com.google.firebase.database.DataSnapshot;

public class b_2<T> {
    private final Class<T> modelClass;

    public b_2(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    public T parseSnapshot(DataSnapshot snapshot) {
        return snapshot.getValue(modelClass);
    }
}
