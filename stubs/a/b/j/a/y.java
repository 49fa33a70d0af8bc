/**
 * Stand-in for a class of static helpers from several libraries: Play services' Preconditions
 * (c(String) checkNotEmpty, a(boolean,Object) checkArgument, c(T) checkNotNull),
 * GoogleSignIn.getSignedInAccountFromIntent (b), FacebookAuthProvider.getCredential (e), and the
 * app's Custom Tabs package cache i_3.
 *
 * The Google account comes from Java system properties set by the run or test:
 *   signin.google.email  the account's email; without it the sign-in fails (ApiException)
 *   signin.google.name   display name (default: the part of the email before "@")
 *   signin.google.id     account id (default: the email)
 *   signin.google.photo  photo URL (default: https://photos.example/<id>.png; empty: no photo)
 * A Facebook credential is turned into a user derived from the access token alone (same token,
 * same uid, name and email).
 */
package a.b.j.a;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import d.f.a.a.l.g_2;
import d.f.b.i.c_2;
import d.f.b.i.p;

public class y {
    public static String i_3;

    public static String c(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("empty");
        return value;
    }

    public static void a(boolean expression, Object message) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(message));
    }

    public static <T> T c(T reference) {
        if (reference == null) throw new NullPointerException("null reference");
        return reference;
    }

    public static g_2<GoogleSignInAccount> b(Intent data) {
        String email = System.getProperty("signin.google.email");
        if (email == null || email.isEmpty()) return new g_2<>(null, new d.f.a.a.d.m.b_2("sign-in cancelled"));
        String id = System.getProperty("signin.google.id", email);
        return new g_2<>(new GoogleSignInAccount(id, email, System.getProperty("signin.google.name", email.split("@")[0]),
                System.getProperty("signin.google.photo", "https://photos.example/" + id + ".png")), null);
    }

    public static c_2 e(String accessToken) {
        return new c_2() {
            @Override
            public p toUser() {
                String uid = uidFor("facebook.com", accessToken);
                return new p(uid, "Facebook user " + uid.substring(0, 6), "fb-" + uid.substring(0, 10) + "@facebook.example",
                        "https://photos.example/" + uid + ".png");
            }
        };
    }
}
