/**
 * Stand-in for FirebaseUI's FirebaseArray: while listening, keeps the query's children (in query
 * order) parsed as the model class, and calls its change listener after each change.
 */
package com.firebase.ui.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds both lists from the query's children on each value event, then runs one Runnable;
 * FirebaseUI's FirebaseArray follows child events and reports each insert, change, move or removal
 * separately.
 */
public class FirebaseArray<T> {
    private final Query query;
    private final ClassSnapshotParser<T> parser;
    private final List<String> keys = new ArrayList<>();
    private final List<T> models = new ArrayList<>();
    private ValueEventListener listener;

    public FirebaseArray(Query query, ClassSnapshotParser<T> parser) {
        this.query = query;
        this.parser = parser;
    }

    public void addChangeEventListener(Runnable onChange) {
        listener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                keys.clear();
                models.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    keys.add(child.getKey());
                    models.add(parser.parseSnapshot(child));
                }
                onChange.run();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    public void removeAllListeners() {
        if (listener != null) query.removeEventListener(listener);
        listener = null;
    }

    public int size() {
        return models.size();
    }

    public T getObject(int position) {
        return models.get(position);
    }

    public DatabaseReference getRef(int position) {
        return query.getRef().child(keys.get(position));
    }
}
