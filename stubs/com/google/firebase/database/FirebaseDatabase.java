/**
 * Stand-in for Firebase Realtime Database's FirebaseDatabase: one instance for the process (the
 * same object as d.f.b.k.k.c()), holding the one in-memory store.
 */
package com.google.firebase.database;

import d.f.b.k.k;
import d.f.b.k.y.QuerySpec;
import d.f.b.k.y.Repo;

public class FirebaseDatabase {
    private final Repo repo = new Repo();

    protected FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return k.c();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(repo, new QuerySpec(""));
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
