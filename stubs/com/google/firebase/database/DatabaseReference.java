/**
 * Stand-in for Firebase Realtime Database's DatabaseReference: child, getKey, push (a new
 * time-ordered key, nothing written), setValue, updateChildren and runTransaction.
 */
package com.google.firebase.database;

import com.google.firebase.database.core.QuerySpec;
import com.google.firebase.database.core.Repo;

import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(Repo repo, QuerySpec spec) {
        super(repo, spec);
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(repo, spec.child(path));
    }

    public String getKey() {
        return spec.key();
    }

    public DatabaseReference push() {
        return child(repo.pushKey());
    }

    /**
     * Returns nothing here, while Firebase returns a Task<Void> for the write.
     */
    public void setValue(Object value) {
        repo.set(spec, value);
    }

    public void updateChildren(Map<String, Object> values) {
        repo.update(spec, values);
    }

    public void runTransaction(Transaction.Handler handler) {
        repo.transaction(spec, handler);
    }
}
