/**
 * Stand-in for Firebase Auth's FacebookAuthProvider: a Facebook credential stands for a user
 * derived from the access token alone (same token, same uid, name and email).
 */
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential() {
            @Override
            public FirebaseUser toUser() {
                String uid = uidFor("facebook.com", accessToken);
                return new FirebaseUser(uid, "Facebook user " + uid.substring(0, 6), "fb-" + uid.substring(0, 10) + "@facebook.example",
                        "https://photos.example/" + uid + ".png");
            }
        };
    }
}
