/**
 * Stand-in for Play services' GoogleSignInOptions, with its Builder a_2 (fields d idTokenRequested,
 * e serverClientId, a_5 scopes; a() build). The stand-in sign-in does not depend on the options.
 */
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions q = new GoogleSignInOptions();
    public static final Scope m = new Scope("email");

    /** Stand-in for Play services' Scope. */
    public static class Scope {
        public final String name;

        public Scope(String name) {
            this.name = name;
        }
    }

    public static class a_2 {
        public boolean d;
        public String e;
        public Set<Scope> a_5 = new HashSet<>();

        public a_2(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}
