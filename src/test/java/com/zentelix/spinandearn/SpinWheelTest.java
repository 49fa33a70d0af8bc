/*
 * Tests the spin wheel against the Score and Free_Spin records of the signed-in user. The first
 * test opens the wheel from the main screen and checks that each spin adds the prize shown in its
 * dialog to the spin balance and uses one spin. The second starts with no spins and a refill five
 * minutes old. It follows the countdown until the count refills to 5, and checks that a spin
 * tapped offline costs nothing.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import com.zentelix.spinandearn.activity.MainActivity;
import com.zentelix.spinandearn.activity.SpinWheelActivity;

public class SpinWheelTest extends AppTestBase {

    private static long number(Object value) {
        return ((Number) value).longValue();
    }

    @Test
    public void eachSpinAddsThePrizeItShowsAndUsesASpin() throws Exception {
        String uid = signIn("asha.m@mail.example", "Asha M");
        put("app-version", 11);
        // Spin-Count is 3 but no refill time exists, so opening the wheel treats the refill as
        // long overdue.
        put("Score/" + uid + "/Spin-Count", 3);
        Activity main = start(MainActivity.class);
        main.findViewById(R.id.cardView_Spin_Wheel).performClick();
        Activity spin = follow(main);
        assertEquals(SpinWheelActivity.class, spin.getClass());
        // A dialog shows while the counts load and is gone one second later.
        assertTrue(latestDialog().isShowing());
        idleFor(1000);
        // Last refill missing (long ago): the count is refilled to 5 and the refill time set to now
        assertTrue(!latestDialog().isShowing());
        assertEquals(5L, number(get("Score/" + uid + "/Spin-Count")));
        assertTrue(number(get("Free_Spin/" + uid + "/Last-Spin_Time")) >= number(get("Free_Spin/" + uid + "/Current-Spin_Time")));
        String shown = texts(spin);
        assertTrue(shown, shown.startsWith(" 1\n") && shown.contains("Free Spin\n5\n"));
        // Two spins take the count from 5 to 4 and then to 3.
        for (int left = 4; left >= 3; left--) {
            long before = number(get("Score/" + uid + "/Coin_Won_in_Spin_Balance"));
            spin.findViewById(R.id.spin_button).performClick();
            // Six seconds covers the wheel's turn before the result dialog appears.
            idleFor(6000);
            String won = ((TextView) latestDialog().findViewById(R.id.WonCointAmount)).getText().toString();
            assertTrue(won, won.matches("You Won :- \\d+ Coin"));
            // Example: "You Won :- 20 Coin" loses its non-digits and becomes 20, which must equal
            // the rise in Coin_Won_in_Spin_Balance.
            long prize = Long.parseLong(won.replaceAll("\\D", ""));
            assertEquals(before + prize, number(get("Score/" + uid + "/Coin_Won_in_Spin_Balance")));
            assertEquals(left, number(get("Score/" + uid + "/Spin-Count")));
            // The update button closes the result. The header then shows the new balance after a
            // leading space, and Hidden shows the spins left.
            latestDialog().findViewById(R.id.updatebutton).performClick();
            idleFor(1000);
            assertEquals(" " + (before + prize), ((TextView) spin.findViewById(R.id.header_wallet_amount_balance)).getText());
            assertEquals(String.valueOf(left), ((TextView) spin.findViewById(R.id.Hidden)).getText());
        }
        spin.findViewById(R.id.tocSpin).performClick();
        WebView terms = latestDialog().findViewById(R.id.webDialog);
        assertTrue(shadowOf(terms).getLastLoadedUrl().endsWith("/spintoc.html"));
    }

    @Test
    public void noSpinsLeftCountsDownThenRefills() throws Exception {
        String uid = signIn("asha.m@mail.example", "Asha M");
        // A refill five minutes old with no spins left: after one more second the countdown reads
        // "14 : ..", about fifteen minutes to go.
        long lastRefill = System.currentTimeMillis() - 5 * 60 * 1000;
        put("Free_Spin/" + uid + "/Last-Spin_Time", lastRefill);
        put("Score/" + uid + "/Spin-Count", 0);
        put("Score/" + uid + "/Coin_Won_in_Spin_Balance", 7);
        Activity spin = start(SpinWheelActivity.class);
        idleFor(1000);
        TextView status = spin.findViewById(R.id.H);
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("Next Spin:- 14 : "));
        assertEquals(0L, number(get("Score/" + uid + "/Spin-Count")));
        // While counting down, neither the count nor the refill time is written.
        assertEquals(lastRefill, number(get("Free_Spin/" + uid + "/Last-Spin_Time")));

        spin.findViewById(R.id.spin_button).performClick();
        idleFor(6000);
        // Spinning with no spins left only shows the wait dialog, and the balance of 7 stays.
        assertEquals("You don't have any free spin pls wait !", shadowOf((AlertDialog) latestDialog()).getTitle());
        assertEquals(7L, number(get("Score/" + uid + "/Coin_Won_in_Spin_Balance")));

        // Fifteen more minutes pass the refill point, so the count goes back to 5 and the status
        // reads "Free Spin".
        idleFor(15 * 60 * 1000);
        assertEquals("Free Spin", status.getText().toString());
        assertEquals(5L, number(get("Score/" + uid + "/Spin-Count")));
        spin.findViewById(R.id.spin_button).performClick();
        // Using one of the refilled spins restarts the countdown.
        idleFor(8000);
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("Next Spin:- "));

        // Offline, the tap shows the connection dialog and the count stays at 4, so the spin is
        // not used.
        disconnect();
        spin.findViewById(R.id.spin_button).performClick();
        assertEquals(spin.getString(R.string.connection_not_found), shadowOf((AlertDialog) latestDialog()).getTitle());
        assertEquals(4L, number(get("Score/" + uid + "/Spin-Count")));
    }
}
