/*
 * Checks what each item in the home screen's navigation drawer starts, plus logout, the exit
 * prompt on back and the refer screen. A setup step signs in a user and opens the home screen
 * before each test. The helper opens the drawer through the toolbar, taps an item and returns the
 * intent that item started. Web pages and chooser intents are compared against expected addresses
 * and extras. The offline and no-store-app cases show the fallbacks.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;

import com.zentelix.spinandearn.activity.MainActivity;
import com.zentelix.spinandearn.activity.ReferActivity;
import com.zentelix.spinandearn.activity.SignInActivity;
import com.zentelix.spinandearn.activity.ThankYouActivity;
import com.zentelix.spinandearn.activity.WalletActivity;

public class DrawerTest extends AppTestBase {
    /**
     * The share text ends with this store page, and rating falls back to it when no store app can
     * handle the market link.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.zentelix.spinandearn";
    private String uid;
    private Activity home;

    @Before
    public void openHome() {
        put("app-version", 11);
        uid = signIn("nila.r@mail.example", "Nila R");
        home = start(MainActivity.class);
    }

    /** Opens the drawer with the toolbar's button, taps the item, and gives what it started. */
    private Intent pick(int item) {
        ViewGroup toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is its ImageButton child, and clicking it must open
            // the drawer, as the next assert requires.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.nav_view).findViewById(item).performClick();
        idle();
        // Every item closes the drawer after its action.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The helper returns null when the item started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    private static String viewed(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void drawerItemsSendTheirIntents() {
        assertEquals(WalletActivity.class.getName(), pick(R.id.nav_wallet).getComponent().getClassName());
        // Share and help are wrapped in a chooser, so the intent to check is the chooser's
        // EXTRA_INTENT.
        Intent share = pick(R.id.nav_shareapp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Spin and Earn") && text.endsWith(STORE));
        assertEquals("market://developer?id=samplepage.example", viewed(pick(R.id.nav_moreapp)));
        assertEquals("market://details?id=com.zentelix.spinandearn", viewed(pick(R.id.nav_rate)));
        assertEquals("https://sites.google.com/view/samplepage/spin-and-earn-privacy-policy", viewed(pick(R.id.nav_policy)));
        assertEquals("https://sites.google.com/view/samplepage/spin-and-earn-terms-and-conditions", viewed(pick(R.id.nav_toc)));
        assertEquals("https://www.facebook.com/samplepage", viewed(pick(R.id.nav_like)));
        Intent help = pick(R.id.nav_help).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"helpdesk@mail.example"}, help.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The help subject joins the package name and the signed-in uid.
        assertEquals("Help  com.zentelix.spinandearn " + uid, help.getStringExtra(Intent.EXTRA_SUBJECT));

        // No store app: the web page instead; no connection: the dialog instead of the screen.
        shadowOf(home.getApplication()).checkActivities(true);
        // With activity checks on, only the web intent has a resolver, so the market link cannot
        // start and rating opens the store page instead.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        assertEquals(STORE, viewed(pick(R.id.nav_rate)));
        disconnect();
        // Offline, the wallet item starts nothing and shows the connection dialog instead.
        assertNull(pick(R.id.nav_wallet));
        assertTrue(texts(latestDialog()).contains("Internet connection is required!!!"));
    }

    @Test
    public void logoutSignsOutAndOpensSignIn() {
        Intent next = pick(R.id.nav_logout);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // Logout clears the current user, finishes home and starts sign-in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(home.isFinishing());
        // The sign-in screen started after logout stays open instead of moving straight on.
        assertFalse(start(SignInActivity.class, next).isFinishing());
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(texts(dialog).contains("Do you realy want to exit app?"));
        // The exit prompt's negative button just dismisses it and leaves home running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        // The neutral button opens the store rating link.
        assertEquals("market://details?id=com.zentelix.spinandearn", viewed(shadowOf(home).getNextStartedActivity()));

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button finishes home and opens the thank-you screen.
        assertTrue(home.isFinishing());
        Activity thanks = follow(home);
        assertEquals(ThankYouActivity.class, thanks.getClass());
        idleFor(900);
        assertFalse(thanks.isFinishing());
        // The thank-you screen finishes itself between 900 and 1000 ms after it opens.
        idleFor(100);
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void referScreenShowsItsLayout() {
        Activity refer = start(ReferActivity.class);
        assertTrue(texts(refer).contains("Refer a friend"));
        refer.findViewById(R.id.button2).performClick();
        // The refer screen's button starts no other screen.
        assertNull(shadowOf(refer).getNextStartedActivity());
    }
}
