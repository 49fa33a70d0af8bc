/**
 * Stand-in for Play services' GoogleSignIn: getClient, and getSignedInAccountFromIntent, whose
 * account comes from Java system properties set by the run or test:
 *   signin.google.email  the account's email; without it the sign-in fails (ApiException)
 *   signin.google.name   display name (default: the part of the email before "@")
 *   signin.google.id     account id (default: the email)
 *   signin.google.photo  photo URL (default: https://photos.example/<id>.png; empty: no photo)
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        if (options == null) throw new NullPointerException("null reference");
        return new GoogleSignInClient();
    }

    /**
     * The intent is ignored; the outcome never depends on what the sign-in returned.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = System.getProperty("signin.google.email");
        if (email == null || email.isEmpty()) return new Task<>(null, new ApiException("sign-in cancelled"));
        String id = System.getProperty("signin.google.id", email);
        return new Task<>(new GoogleSignInAccount(id, email, System.getProperty("signin.google.name", email.split("@")[0]),
                System.getProperty("signin.google.photo", "https://photos.example/" + id + ".png")), null);
    }
}
