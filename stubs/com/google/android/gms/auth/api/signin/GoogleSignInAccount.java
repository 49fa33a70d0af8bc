/**
 * Stand-in for Play services' GoogleSignInAccount: the account id, and the ID token, which carries
 * the account as "sub=..&email=..&name=..&picture=.." (URL-encoded; read by GoogleAuthProvider).
 */
package com.google.android.gms.auth.api.signin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    public GoogleSignInAccount(String id, String email, String name, String photoUrl) {
        this.id = id;
        idToken = "sub=" + encode(id) + "&email=" + encode(email) + "&name=" + encode(name) + "&picture=" + encode(photoUrl);
    }

    public String getId() {
        return id;
    }

    /**
     * Never null here, unlike Play services without requestIdToken.
     */
    public String getIdToken() {
        return idToken;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
