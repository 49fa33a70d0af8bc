/*
 * Tests the withdraw screen, reached from the wallet's withdraw button after the Main_Wallet
 * balance is set. A good request debits the wallet, sets the first-withdrawal flag and writes one
 * pending record with the same key under the user's history and the global history; after that, a
 * higher minimum applies. Rejected input, the disabled radioPayple option, lost connection and a
 * wallet removed before the tap must each leave the backend unwritten.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.zentelix.spinandearn.activity.WalletActivity;
import com.zentelix.spinandearn.activity.WithdrawActivity;
import org.junit.Test;

import java.util.Map;

public class WithdrawTest extends AppTestBase {

    /**
     * The balance is written before the wallet opens, so both screens load it from the start.
     */
    private Activity openWithdraw(String uid, int wallet) throws Exception {
        put("Score/" + uid + "/Main_Wallet", wallet);
        Activity walletScreen = start(WalletActivity.class);
        walletScreen.findViewById(R.id.withdrawButton).performClick();
        Activity withdraw = follow(walletScreen);
        assertEquals(WithdrawActivity.class, withdraw.getClass());
        return withdraw;
    }

    private static String dialogTitle() {
        return String.valueOf(shadowOf((AlertDialog) latestDialog()).getTitle());
    }

    /**
     * Fills in the number and the amount, taps withdraw, and idles until the backend writes and
     * the dialog are done.
     */
    private static void request(Activity withdraw, String number, String amount) {
        ((EditText) withdraw.findViewById(R.id.WidthdrawMethod)).setText(number);
        ((EditText) withdraw.findViewById(R.id.WitdhAmount)).setText(amount);
        withdraw.findViewById(R.id.withdraw).performClick();
        idle();
    }

    @Test
    public void paytmRequestTakesTheEnteredAmount() throws Exception {
        String uid = signIn("asha.m@mail.example", "Asha M");
        Activity withdraw = openWithdraw(uid, 6000);
        TextView minimum = withdraw.findViewById(R.id.minimiumamount);
        // No minimum is stored beforehand, and the screen shows 5000 and writes it to
        // Minimium-Widthdraw/Amount.
        assertEquals("Minimium Withdraw Amount is :-5000", minimum.getText().toString());
        assertEquals(5000L, ((Number) get("Minimium-Widthdraw/Amount")).longValue());

        request(withdraw, "9876543210", "5500");
        assertEquals(withdraw.getString(R.string.withdraw_succes), dialogTitle());
        // Example: 6000 - 5500 leaves 500 in Main_Wallet.
        assertEquals(500L, ((Number) get("Score/" + uid + "/Main_Wallet")).longValue());
        assertEquals(true, get("First-Withdraw-Check/" + uid + "/First"));
        Map<?, ?> mine = (Map<?, ?>) get("user-Widthdraw-history/" + uid);
        assertEquals(1, mine.size());
        String key = (String) mine.keySet().iterator().next();
        Map<?, ?> record = (Map<?, ?>) mine.get(key);
        assertEquals(uid, record.get("uid"));
        assertEquals("Paytm", record.get("title"));
        assertEquals("5500", record.get("Balance"));
        assertEquals("pending", record.get("Status"));
        assertEquals("9876543210", record.get("RedeemOption"));
        assertTrue(String.valueOf(record.get("currentTime")).length() > 8);
        // The global history holds the same record under the same push key.
        assertEquals(record, get("glob-Widthdraw-history/" + key));

        // After the first withdrawal the second minimum applies
        assertEquals("Minimium Withdraw Amount is :-20000", minimum.getText().toString());
        // 15000 is below the new 20000 minimum, so the request is refused, no second record
        // appears and the wallet stays at 15000.
        put("Score/" + uid + "/Main_Wallet", 15000);
        request(withdraw, "9876543210", "15000");
        assertEquals(withdraw.getString(R.string.minimium_withdraw_require), dialogTitle());
        assertEquals(1, ((Map<?, ?>) get("user-Widthdraw-history/" + uid)).size());
        assertEquals(15000L, ((Number) get("Score/" + uid + "/Main_Wallet")).longValue());
    }

    @Test
    public void badInputPaypalAndNoConnectionWriteNothing() throws Exception {
        String uid = signIn("asha.m@mail.example", "Asha M");
        // The minimum is lowered to 500 while the wallet holds only 300.
        put("Minimium-Widthdraw/Amount", 500);
        Activity withdraw = openWithdraw(uid, 300);
        EditText number = withdraw.findViewById(R.id.WidthdrawMethod);
        EditText amount = withdraw.findViewById(R.id.WitdhAmount);
        assertEquals("Minimium Withdraw Amount is :-500", ((TextView) withdraw.findViewById(R.id.minimiumamount)).getText().toString());

        // 100 is under the minimum of 500.
        request(withdraw, "9876543210", "100");
        assertEquals(withdraw.getString(R.string.minimium_withdraw_require), dialogTitle());

        put("Score/" + uid + "/Main_Wallet", 900);
        // 1000 clears the minimum but exceeds the 900 in the wallet, and it is refused with the
        // same message.
        request(withdraw, "9876543210", "1000");
        assertEquals(withdraw.getString(R.string.minimium_withdraw_require), dialogTitle());
        // A nine-digit number and an empty amount mark both fields with errors in one tap.
        request(withdraw, "987654321", "");
        assertEquals("Not Valid Number", String.valueOf(number.getError()));
        assertEquals("Required", String.valueOf(amount.getError()));

        // radioPayple only shows its disabled notice, and the request made while it is selected
        // writes nothing, as the final checks confirm.
        withdraw.findViewById(R.id.radioPayple).performClick();
        assertEquals("Paypal Option Disabled. ", dialogTitle());
        request(withdraw, "9876543210", "100");

        withdraw.findViewById(R.id.radioPaytm).performClick();
        disconnect();
        request(withdraw, "9876543210", "100");
        assertEquals(withdraw.getString(R.string.connection_not_found), dialogTitle());
        // None of the attempts wrote a record or the first-withdrawal flag, and the wallet still
        // holds 900.
        assertNull(get("user-Widthdraw-history/" + uid));
        assertNull(get("First-Withdraw-Check/" + uid));
        assertEquals(900L, ((Number) get("Score/" + uid + "/Main_Wallet")).longValue());
    }

    @Test
    public void walletGoneAtWithdrawRecordsNothing() throws Exception {
        String uid = signIn("asha.m@mail.example", "Asha M");
        Activity withdraw = openWithdraw(uid, 6000);
        // The balance is deleted straight through the Firebase reference after the screen has
        // loaded it, so the screen still shows 6000.
        FirebaseDatabase.getInstance().getReference().child("Score/" + uid + "/Main_Wallet").setValue((Object) null); // just before the tap
        request(withdraw, "9876543210", "5500");
        assertEquals("Withdraw Failed", dialogTitle());
        assertNull(get("user-Widthdraw-history/" + uid));
        assertNull(get("First-Withdraw-Check/" + uid));
    }
}
