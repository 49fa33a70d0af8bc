/** Stand-in for the Facebook SDK's AccessToken: holds the token string a login produced. */
package com.facebook;

public class AccessToken {
    private final String token;

    /**
     * Takes only the token string; the SDK's constructor also needs app and user ids.
     */
    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
