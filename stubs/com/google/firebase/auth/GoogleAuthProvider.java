/**
 * Stand-in for Firebase Auth's GoogleAuthProvider: getCredential(idToken, accessToken). The ID
 * token is the one the stand-in GoogleSignInAccount makes: "sub=..&email=..&name=..&picture=.."
 * (URL-encoded).
 */
package com.google.firebase.auth;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential() {
            @Override
            public FirebaseUser toUser() {
                Map<String, String> claims = new HashMap<>();
                // Reads the token as an &-separated, URL-encoded query string, not the signed JWT
                // Google issues, and verifies nothing.
                for (String pair : idToken.split("&")) {
                    String[] kv = pair.split("=", 2);
                    claims.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
                }
                return new FirebaseUser(uidFor("google.com", claims.get("sub")), claims.get("name"), claims.get("email"), claims.get("picture"));
            }
        };
    }
}
