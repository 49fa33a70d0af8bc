/**
 * Stand-in for Play services' GoogleSignInAccount: d_4 the account id, e the ID token, which
 * carries the account as "sub=..&email=..&name=..&picture=.." (URL-encoded; read by d.f.b.i.t).
 */
package com.google.android.gms.auth.api.signin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class GoogleSignInAccount {
    public String d_4;
    public String e;

    public GoogleSignInAccount(String id, String email, String name, String photoUrl) {
        d_4 = id;
        e = "sub=" + encode(id) + "&email=" + encode(email) + "&name=" + encode(name) + "&picture=" + encode(photoUrl);
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
