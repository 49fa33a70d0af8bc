/*
 * Checks the screen that turns coins won on the spin wheel into wallet rupees. It reaches that
 * screen from the spin screen's wallet header and converts at 100 coins per rupee, moving only
 * whole hundreds. After each tap it reads the stored wallet, the coin balance and the transaction
 * records. The refusals covered are too few coins, a missing wallet value and no connection. The
 * last case checks that a destroyed screen no longer reacts to stored changes.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import com.zentelix.spinandearn.activity.Convert_Activity;
import com.zentelix.spinandearn.activity.SpinWheelActivity;

public class ConvertTest extends AppTestBase {

    private Activity openConvert(String uid, int coins) throws Exception {
        // The wallet starts at 3, so the rupees a conversion adds can be read off the stored
        // total.
        put("Score/" + uid + "/Main_Wallet", 3);
        put("Score/" + uid + "/Coin_Won_in_Spin_Balance", coins);
        Activity spin = start(SpinWheelActivity.class);
        // The wallet header on the spin screen leads to the conversion screen, and the assert
        // below confirms which screen was opened.
        spin.findViewById(R.id.header_wallet_amount_balanceL).performClick();
        Activity convert = follow(spin);
        assertEquals(Convert_Activity.class, convert.getClass());
        return convert;
    }

    @Test
    public void convertsWholeHundredsOfCoinsToRupees() throws Exception {
        String uid = signIn("asha.m@mail.example", "Asha M");
        Activity convert = openConvert(uid, 250);
        String shown = texts(convert);
        // 250 coins show as 250.0 and, at 100 coins per rupee, as ₹ 2.5.
        assertTrue(shown, shown.contains(" 250.0\n₹ 2.5\n"));

        convert.findViewById(R.id.convert_button).performClick();
        idle();
        assertEquals("Convert Succed", shadowOf((AlertDialog) latestDialog()).getTitle());
        // Only whole hundreds convert: 250 coins give 2 rupees, so the wallet goes from 3 to 5 and
        // 200 coins are taken, leaving 50.
        assertEquals(5L, ((Number) get("Score/" + uid + "/Main_Wallet")).longValue());
        assertEquals(50L, ((Number) get("Score/" + uid + "/Coin_Won_in_Spin_Balance")).longValue());
        Map<?, ?> records = (Map<?, ?>) get("user-money-transaction/" + uid);
        // Exactly one transaction record is written for the conversion, keyed under the user's
        // uid.
        assertEquals(1, records.size());
        Map<?, ?> record = (Map<?, ?>) records.values().iterator().next();
        assertEquals(uid, record.get("uid"));
        assertEquals("Spin Wheel Reward", record.get("title"));
        // The converted amount is stored as the string "2", not as a number.
        assertEquals("2", record.get("Balance"));
        assertEquals("spinwheel", record.get("Image"));
        assertTrue(String.valueOf(record.get("currentTime")).length() > 8);
        shown = texts(convert);
        // The screen updates to the remaining 50 coins, shown as ₹ 0.5.
        assertTrue(shown, shown.contains(" 50.0\n₹ 0.5\n"));
    }

    @Test
    public void tooFewCoinsNoWalletOrNoConnectionChangeNothing() throws Exception {
        String uid = signIn("asha.m@mail.example", "Asha M");
        Activity convert = openConvert(uid, 99);
        convert.findViewById(R.id.convert_button).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) latestDialog();
        // 99 coins is one short of the 100 that a single rupee needs, so the minimum-amount dialog
        // appears.
        assertEquals(convert.getString(R.string.minimium_withdraw_amount_require), shadowOf(dialog).getTitle());
        assertEquals(convert.getString(R.string.minimiume_coin_require), shadowOf(dialog).getMessage());

        put("Score/" + uid + "/Coin_Won_in_Spin_Balance", 400);
        // There are now enough coins, but the wallet value is removed, so the conversion reports
        // failure instead of creating a wallet.
        put("Score/" + uid + "/Main_Wallet", null);
        convert.findViewById(R.id.convert_button).performClick();
        idle();
        assertEquals("Convert Failed", shadowOf((AlertDialog) latestDialog()).getTitle());
        put("Score/" + uid + "/Main_Wallet", 3);
        // Offline, the tap shows only the connection dialog; the checks below confirm that none of
        // the three refusals changed the wallet or the coins or wrote a record.
        disconnect();
        convert.findViewById(R.id.convert_button).performClick();
        idle();
        assertEquals(convert.getString(R.string.connection_not_found), shadowOf((AlertDialog) latestDialog()).getTitle());
        assertEquals(3L, ((Number) get("Score/" + uid + "/Main_Wallet")).longValue());
        assertEquals(400L, ((Number) get("Score/" + uid + "/Coin_Won_in_Spin_Balance")).longValue());
        assertNull(get("user-money-transaction/" + uid));
    }

    @Test
    public void closedScreenStopsListening() throws Exception {
        String uid = signIn("asha.m@mail.example", "Asha M");
        put("Score/" + uid + "/Coin_Won_in_Spin_Balance", 250);
        ActivityController<Convert_Activity> screen = Robolectric.buildActivity(Convert_Activity.class).setup();
        idle();
        screen.pause().stop().destroy();
        put("Score/" + uid + "/Coin_Won_in_Spin_Balance", 700);
        // After destroy, the screen's text still shows the value read before the update to 700, so
        // its database listener was removed.
        assertEquals(" 250.0", screen.get().totalCoinText.getText().toString());
    }
}
