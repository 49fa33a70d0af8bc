/**
 * Stand-in for Firebase Auth's FirebaseAuth: one instance keeping the current user.
 * a(credential) is signInWithCredential: the user comes from the credential, and the returned
 * task has already succeeded. a() / getCurrentUser() give the user or null; signOut() clears it.
 */
package com.google.firebase.auth;

import d.f.a.a.l.g_2;
import d.f.b.i.c_2;
import d.f.b.i.d_2;
import d.f.b.i.p;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile p currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public p getCurrentUser() {
        return currentUser;
    }

    public p a() {
        return currentUser;
    }

    public g_2<d_2> a(c_2 credential) {
        currentUser = credential.toUser();
        p user = currentUser;
        return new g_2<>(() -> user, null);
    }

    public void signOut() {
        currentUser = null;
    }
}
