/**
 * Stand-in for Firebase Auth's AuthCredential. toUser() is the stand-in's sign-in: the user a
 * credential stands for; uids are derived from the provider's account id, so they stay the same
 * from run to run.
 */
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class AuthCredential {
    public abstract FirebaseUser toUser();

    /** A 28-character uid, fixed for one provider account. */
    protected static String uidFor(String provider, String accountId) {
        String hex = UUID.nameUUIDFromBytes((provider + ":" + accountId).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        return hex.substring(0, 28);
    }
}
