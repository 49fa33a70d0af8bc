/**
 * Stand-in for Firebase Auth's FirebaseAuth: one instance keeping the current user.
 * signInWithCredential: the user comes from the credential, and the returned task has already
 * succeeded. getCurrentUser() gives the user or null; signOut() clears it.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        currentUser = credential.toUser();
        FirebaseUser user = currentUser;
        return new Task<>(() -> user, null);
    }

    public void signOut() {
        currentUser = null;
    }
}
