/*
 * Drives the daily check-in dialog that opens from the home screen's drawer, using seeded stored
 * values. Each case first writes the user's game coins and the time of the last check-in. It then
 * enters the app through sign-in and checks the dialog's texts, its button and the stored values
 * after a tap. One case has a last check-in more than a day old. The other has a recent check-in
 * and then the dialog shown once the connection is gone.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import org.junit.Test;

import com.zentelix.spinandearn.activity.MainActivity;
import com.zentelix.spinandearn.activity.SignInActivity;

public class CheckinTest extends AppTestBase {

    /** Opens home for a user with 40 game coins whose last check-in was the given time ago. */
    private MainActivity openHome(String uid, long ago) throws Exception {
        put("app-version", 11);
        put("Score/" + uid + "/Game_Amount", 40);
        // The stored time is set relative to the current clock, so ago is the time since the last
        // check-in: 25 * 3600_000L is 25 hours and 3600_000L is one hour.
        put("Checkin/" + uid + "/timestamp", System.currentTimeMillis() - ago);
        // Home is reached by starting at sign-in and following the screen it starts next; the cast
        // fails if that screen is not MainActivity.
        return (MainActivity) follow(start(SignInActivity.class));
    }

    /** Taps Check-in in the drawer. */
    private static Dialog checkIn(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        main.findViewById(R.id.nav_checkin).performClick();
        idle();
        return latestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void checkInAfterADayAddsTwoCoins() throws Exception {
        String uid = signIn("vikram.s@mail.example", "Vikram S");
        Dialog dialog = checkIn(openHome(uid, 25 * 3600_000L));
        assertTrue(dialog.isShowing());
        assertEquals("Check-In Now\nCheck in and get ₹ 0.10 daily\nCheck-In\n", texts(dialog));
        long before = System.currentTimeMillis();
        dialog.findViewById(R.id.checkinButton).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The 40 seeded coins plus a check-in reward of 2 give 42.
        assertEquals(42, ((Number) get("Score/" + uid + "/Game_Amount")).intValue());
        // The new check-in time is written at or after the tap, which restarts the one-day wait.
        assertTrue((Long) get("Checkin/" + uid + "/timestamp") >= before);
    }

    @Test
    public void withinADayCountsDownAndGivesNothing() throws Exception {
        String uid = signIn("meera.d@mail.example", "Meera D");
        MainActivity main = openHome(uid, 3600_000L);
        Dialog dialog = checkIn(main);
        assertEquals("Come back tomorrow to check-in again", text(dialog, R.id.content));
        assertEquals("ok", text(dialog, R.id.checkinButton));
        String title = text(dialog, R.id.title);
        // The last check-in was one hour ago, so about 23 hours remain; depending on where the
        // seconds fall, the hour part reads 22 or 23.
        assertTrue(title, title.matches("Next Reward In :-2[23] : \\d+ : \\d+"));
        idleFor(2000);
        // After two more seconds the title must differ, which shows the countdown keeps ticking
        // while the dialog is open.
        assertNotEquals(title, text(dialog, R.id.title));
        dialog.findViewById(R.id.checkinButton).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Dismissing the countdown dialog with ok leaves the coins at the seeded 40.
        assertEquals(40, ((Number) get("Score/" + uid + "/Game_Amount")).intValue());

        disconnect();
        Dialog offline = checkIn(main);
        assertNotEquals(dialog, offline);
        // Offline, a check-in opens a separate dialog about the missing connection instead of the
        // reward dialog.
        assertTrue(texts(offline), texts(offline).contains("Internet not Found"));
    }
}
