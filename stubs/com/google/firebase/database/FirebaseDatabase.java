/** Stand-in for Firebase Realtime Database's FirebaseDatabase: one instance for the process, holding the one in-memory store. */
package com.google.firebase.database;

import com.google.firebase.database.core.QuerySpec;
import com.google.firebase.database.core.Repo;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Repo repo = new Repo();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(repo, new QuerySpec(""));
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
