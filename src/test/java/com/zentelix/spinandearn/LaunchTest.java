/*
 * Robolectric tests of launch. The splash screen moves to sign-in after one second, and a
 * signed-in user passes straight through sign-in to home while the profile is written.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Test;

import java.util.Map;

import com.zentelix.spinandearn.activity.MainActivity;
import com.zentelix.spinandearn.activity.SignInActivity;
import com.zentelix.spinandearn.activity.Start_Activity;

public class LaunchTest extends AppTestBase {

    @Test
    public void splashOpensSignInAfterOneSecond() throws Exception {
        Activity splash = start(Start_Activity.class);
        // Nothing is started before the one-second delay has run.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        idleFor(1000);
        assertTrue(splash.isFinishing());
        Activity signIn = follow(splash);
        assertEquals(SignInActivity.class, signIn.getClass());
        assertTrue(signIn.findViewById(R.id.tocCheck) instanceof CheckBox);
        // The sign-in screen shows the terms and privacy links beside the terms checkbox, and both
        // sign-in providers.
        String shown = texts(signIn);
        assertTrue(shown, shown.contains("Terms and Conditions") && shown.contains("Privacy-Policy"));
        assertTrue(shown, shown.contains("Google") && shown.contains("Facebook"));
    }

    @Test
    public void signedInUserGoesStraightHome() {
        String uid = signIn("ravi.k@mail.example", "Ravi K");
        // Sign-in finishes at once and starts MainActivity when a user is already signed in.
        Activity signIn = start(SignInActivity.class);
        assertTrue(signIn.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        Map<?, ?> profile = (Map<?, ?>) get("users/" + uid);
        assertEquals("Ravi K", profile.get("UserFullName"));
        // Username is the part of the email before the at sign, so an address whose local part is
        // x gives x.
        assertEquals("ravi.k", profile.get("Username"));
        assertEquals("ravi.k@mail.example", profile.get("UserEmail"));
    }
}
