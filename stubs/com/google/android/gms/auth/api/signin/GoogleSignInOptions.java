/**
 * Stand-in for Play services' GoogleSignInOptions and its Builder (requestIdToken checks the
 * client id as the real one does). The stand-in sign-in does not depend on the options.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static class Builder {
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestIdToken(String serverClientId) {
            if (serverClientId == null || serverClientId.isEmpty()) throw new IllegalArgumentException("empty");
            if (this.serverClientId != null && !this.serverClientId.equals(serverClientId))
                throw new IllegalArgumentException("two different server client ids provided");
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
