/*
 * Checks sign-in through the Google button on the sign-in screen. The button starts a sign-in
 * intent for a result, and the helper feeds an OK result back to the screen. The account details
 * come from signin.google.* system properties set by each test. The tests check the stored profile
 * and the move to home. They also cover the refusals for unaccepted terms and no connection, and a
 * failed sign-in followed by a working one.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Map;

import com.zentelix.spinandearn.activity.MainActivity;
import com.zentelix.spinandearn.activity.SignInActivity;

public class GoogleSignInTest extends AppTestBase {

    /** Hands the result of the sign-in intent the Google card sent back to the screen. */
    private void signInWithGoogle(Activity screen) {
        IntentForResult sent = shadowOf(screen).getNextStartedActivityForResult();
        // The Google button starts its sign-in intent for a result with request code 9001, and
        // that same intent is also the next started activity.
        assertEquals(9001, sent.requestCode);
        assertEquals(sent.intent, shadowOf(screen).getNextStartedActivity());
        // The result carries an empty intent, and the sign-in outcome depends on the account
        // properties set before the tap.
        shadowOf(screen).receiveResult(sent.intent, Activity.RESULT_OK, new Intent());
        idle();
    }

    @Test
    public void googleAccountBecomesProfileAndOpensHome() throws Exception {
        put("app-version", 11);
        System.setProperty("signin.google.email", "meera.s@mail.example");
        System.setProperty("signin.google.name", "Meera S");
        System.setProperty("signin.google.id", "g-1001");
        System.setProperty("signin.google.photo", "https://photos.example/meera.png");
        Activity screen = start(SignInActivity.class);
        screen.findViewById(R.id.tocCheck).performClick();
        screen.findViewById(R.id.gp).performClick();
        signInWithGoogle(screen);

        // The progress dialog shown during sign-in is dismissed when sign-in is done.
        assertFalse(((ProgressDialog) latestDialog()).isShowing());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<?, ?> profile = (Map<?, ?>) get("users/" + uid);
        assertEquals("Meera S", profile.get("UserFullName"));
        // Username is the email's part before the @.
        assertEquals("meera.s", profile.get("Username"));
        assertEquals("meera.s@mail.example", profile.get("UserEmail"));
        assertEquals("https://photos.example/meera.png", profile.get("UserProfileImage"));
        assertTrue(screen.isFinishing());
        Activity home = follow(screen);
        assertEquals(MainActivity.class, home.getClass());
    }

    @Test
    public void termsAndConnectionAreRequired() {
        Activity screen = start(SignInActivity.class);
        screen.findViewById(R.id.gp).performClick();
        String shown = texts(latestDialog());
        assertTrue(shown, shown.contains("Accept Terms and Conditions") && shown.contains("Please accept the Terms"));
        // Without ticked terms, the tap shows the terms dialog and starts no sign-in intent.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        screen.findViewById(R.id.tocCheck).performClick();
        disconnect();
        screen.findViewById(R.id.gp).performClick();
        shown = texts(latestDialog());
        assertTrue(shown, shown.contains("Internet not Found") && shown.contains("required to sign in"));
        // Offline, the tap shows the connection dialog and likewise starts no sign-in intent.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void noAccountShowsToastThenAnotherAccountSignsIn() throws Exception {
        Activity screen = start(SignInActivity.class);
        screen.findViewById(R.id.tocCheck).performClick();
        screen.findViewById(R.id.gp).performClick();
        signInWithGoogle(screen);
        // With no account set up, sign-in fails with a toast, and the screen stays open with no
        // user and no new screen.
        assertTrue(latestToast(), latestToast().startsWith("Google sign in failed"));
        assertFalse(screen.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The second attempt gives only an email and an empty photo, yet the username is still
        // taken from the email.
        System.setProperty("signin.google.email", "arjun.p@mail.example");
        System.setProperty("signin.google.photo", ""); // an account with no photo
        screen.findViewById(R.id.gp).performClick();
        signInWithGoogle(screen);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<?, ?> profile = (Map<?, ?>) get("users/" + uid);
        assertEquals("arjun.p", profile.get("Username"));
        assertEquals("arjun.p@mail.example", profile.get("UserEmail"));
        // An account with an empty photo value stores no UserProfileImage field at all.
        assertNull(profile.get("UserProfileImage"));
        assertTrue(screen.isFinishing());
    }
}
