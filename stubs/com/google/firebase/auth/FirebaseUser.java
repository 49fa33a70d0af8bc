/** Stand-in for Firebase Auth's FirebaseUser (getPhotoUrl is null when the account has no photo). */
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Concrete here, unlike Firebase Auth's abstract FirebaseUser.
 */
public class FirebaseUser {
    private final String uid, displayName, email, photoUrl;

    public FirebaseUser(String uid, String displayName, String email, String photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null || photoUrl.isEmpty() ? null : Uri.parse(photoUrl);
    }
}
