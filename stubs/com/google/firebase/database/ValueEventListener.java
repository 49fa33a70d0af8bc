/**
 * Stand-in for Firebase Realtime Database's ValueEventListener. It is also an obfuscated
 * listener d.f.b.k.u, whose methods forward here, so the store talks to both alike.
 */
package com.google.firebase.database;

import d.f.b.k.c_2;
import d.f.b.k.d_2;
import d.f.b.k.u;

public interface ValueEventListener extends u {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);

    @Override
    default void a(c_2 snapshot) {
        onDataChange(snapshot);
    }

    @Override
    default void a(d_2 error) {
        onCancelled(error);
    }
}
