/*
 * Checks sign-in through the Facebook button on the sign-in screen. An access token supplied
 * through a system property stands for a completed Facebook login. The first case checks that the
 * signed-in user's data is written as a profile and that home opens. The second case walks through
 * the refusals that keep the sign-in screen open: terms not accepted, no token and no connection.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.zentelix.spinandearn.activity.MainActivity;
import com.zentelix.spinandearn.activity.SignInActivity;
import org.junit.Test;

import java.util.Map;

public class FacebookSignInTest extends AppTestBase {

    @Test
    public void facebookTokenBecomesProfileAndOpensHome() throws Exception {
        put("app-version", 11);
        // With a token set and the terms box ticked, a tap on the Facebook button completes
        // sign-in.
        System.setProperty("signin.facebook.token", "EAAB-token-7731");
        Activity screen = start(SignInActivity.class);
        screen.findViewById(R.id.tocCheck).performClick();
        screen.findViewById(R.id.fb).performClick();
        idle();

        assertEquals("Authentication Succed.", latestToast());
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Map<?, ?> profile = (Map<?, ?>) get("users/" + user.getUid());
        assertEquals(user.getDisplayName(), profile.get("UserFullName"));
        assertEquals(user.getEmail(), profile.get("UserEmail"));
        // The stored Username is the part of the email before the @.
        assertEquals(user.getEmail().split("@")[0], profile.get("Username"));
        assertEquals(user.getPhotoUrl().toString(), profile.get("UserProfileImage"));
        // A successful sign-in finishes the sign-in screen and opens home.
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class, follow(screen).getClass());
    }

    @Test
    public void termsConnectionAndCancelKeepTheScreen() {
        Activity screen = start(SignInActivity.class);
        screen.findViewById(R.id.fb).performClick();
        String shown = texts(latestDialog());
        // With the terms unticked, the tap shows only the terms dialog.
        assertTrue(shown, shown.contains("Accept Terms and Conditions") && shown.contains("Please accept the Terms"));

        screen.findViewById(R.id.tocCheck).performClick();
        screen.findViewById(R.id.fb).performClick();
        // With the terms accepted but no token given, the login ends like a cancelled one: no
        // user, no new screen and the sign-in screen stays open.
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        System.setProperty("signin.facebook.token", "EAAB-token-7731");
        disconnect();
        // Offline, even with a token, the tap shows the connection dialog and signs nobody in.
        screen.findViewById(R.id.fb).performClick();
        idle();
        shown = texts(latestDialog());
        assertTrue(shown, shown.contains("Internet not Found") && shown.contains("required to sign in"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
