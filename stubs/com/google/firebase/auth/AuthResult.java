/** Stand-in for Firebase Auth's AuthResult: getUser() is the signed-in user. */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
