/** Stand-in for Firebase Realtime Database's ChildEventListener. */
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousKey);

    void onChildChanged(DataSnapshot snapshot, String previousKey);

    void onChildMoved(DataSnapshot snapshot, String previousKey);

    void onChildRemoved(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
