/*
 * Tests the wallet screen and its links. The first test seeds three balances, two earning records
 * and two withdrawal records, opens the wallet from the main screen's header, and reads the texts
 * of both history tabs. It then checks the dialog of one withdrawal row, the activities the
 * convert and withdraw buttons start, and the pages the info icons load. The second test checks
 * that a destroyed wallet no longer takes backend updates into its views.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.core.model.BalanceRecord;
import app.core.model.RedeemRequest;

import com.zentelix.spinandearn.activity.Convert_Activity;
import com.zentelix.spinandearn.activity.MainActivity;
import com.zentelix.spinandearn.activity.WalletActivity;
import com.zentelix.spinandearn.activity.WithdrawActivity;

public class WalletTest extends AppTestBase {

    /**
     * Takes the next started intent off the queue, so two calls in a row see two different starts.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Clicks an info icon and returns the address loaded in the webDialog of the dialog it opened.
     */
    private static String webDialogUrl(Activity activity, int icon) {
        activity.findViewById(icon).performClick();
        return shadowOf((WebView) latestDialog().findViewById(R.id.webDialog)).getLastLoadedUrl();
    }

    /**
     * Searches depth first and clicks the outermost visible view that has a click listener and
     * whose texts contain the given text. Hidden views, and branches without the text, return
     * false.
     */
    private static boolean clickRowWith(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || !texts(view).contains(text)) return false;
        if (view.hasOnClickListeners()) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickRowWith(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void showsBalancesBothHistoriesAndItsButtons() throws Exception {
        String uid = signIn("asha.m@mail.example", "Asha M");
        put("app-version", 11);
        put("Score/" + uid + "/Main_Wallet", 12);
        put("Score/" + uid + "/Coin_Won_in_Spin_Balance", 40);
        put("Score/" + uid + "/Game_Amount", 30);
        put("user-money-transaction/" + uid + "/-Ma1", new BalanceRecord(uid, "Spin Wheel Reward", "May 1, 2024", "2", "spinwheel").toMap());
        put("user-money-transaction/" + uid + "/-Ma2", new BalanceRecord(uid, "Check-in Bonus", "May 2, 2024", "1", "checkin").toMap());
        put("user-Widthdraw-history/" + uid + "/-Mw1", new RedeemRequest(uid, "Paytm", "May 3, 2024", "5000", "pending", "9876543210").toMap());
        put("user-Widthdraw-history/" + uid + "/-Mw2", new RedeemRequest(uid, "Paytm", "May 4, 2024", "6000", "paid", "9123456780").toMap());
        Activity main = start(MainActivity.class);
        main.findViewById(R.id.header_wallet_amount_balanceL).performClick();
        Activity wallet = follow(main);
        assertEquals(WalletActivity.class, wallet.getClass());
        idle();

        String shown = texts(wallet);
        // Balances appear as decimals after a leading space, for example 12 shows as " 12.0".
        assertTrue(shown, shown.contains(" 12.0\n") && shown.contains(" 40.0\n") && shown.contains(" 30.0\n"));
        assertTrue(shown, shown.contains("Money Earning History\nWithdraw History\n"));
        // Earning rows show title, date and "+ ₹" with the amount, and neither the empty-history
        // text nor a withdrawal number appears on this tab.
        assertTrue(shown, shown.contains("Check-in Bonus\nMay 2, 2024\n+ ₹1\n") && shown.contains("Spin Wheel Reward\nMay 1, 2024\n+ ₹2\n"));
        assertTrue(shown, !shown.contains("No history yet") && !shown.contains("9876543210"));

        ViewGroup tabs = wallet.findViewById(R.id.tabs);
        tabs.getChildAt(1).performClick();
        idle();
        shown = texts(wallet);
        assertTrue(shown, !shown.contains("Check-in Bonus") && !shown.contains("No history yet"));
        // Withdrawal rows show "- ₹ " and the amount, and the earning rows are gone from this tab.
        assertTrue(shown, shown.contains("- ₹ 6000\n") && shown.contains("- ₹ 5000\n") && shown.contains("9876543210\n"));
        // The row holding the second number opens a dialog with the request's option, date,
        // amount, number and status.
        clickRowWith(wallet.findViewById(R.id.container), "9123456780");
        String detail = texts(latestDialog());
        assertTrue(detail, detail.contains("Paytm\nMay 4, 2024\n") && detail.contains("6000\n9123456780\nStatus:- \npaid\n"));

        wallet.findViewById(R.id.ConvertButton).performClick();
        assertEquals(Convert_Activity.class.getName(), nextStarted(wallet));
        wallet.findViewById(R.id.withdrawButton).performClick();
        assertEquals(WithdrawActivity.class.getName(), nextStarted(wallet));
        // The spin coin info comes from a bundled asset page, while the game and cash info pages
        // are loaded by address.
        assertEquals("file:///android_asset/spincash.html", webDialogUrl(wallet, R.id.coinspin));
        assertTrue(webDialogUrl(wallet, R.id.Gamecoin).endsWith("/gamecash.html"));
        assertTrue(webDialogUrl(wallet, R.id.rupee).endsWith("/winningcash.html"));
        wallet.findViewById(R.id.EarnMoreButton).performClick();
        assertTrue(texts(latestDialog()).contains("Get Reward"));
    }

    @Test
    public void closedWalletStopsListening() throws Exception {
        String uid = signIn("asha.m@mail.example", "Asha M");
        put("Score/" + uid + "/Main_Wallet", 12);
        put("Score/" + uid + "/Coin_Won_in_Spin_Balance", 40);
        ActivityController<WalletActivity> screen = Robolectric.buildActivity(WalletActivity.class).setup();
        idle();
        // After destroy, new backend values must not reach the views, so the texts keep 12.0 and
        // 40.0. The fields are read directly from the activity.
        screen.pause().stop().destroy();
        put("Score/" + uid + "/Main_Wallet", 70);
        put("Score/" + uid + "/Coin_Won_in_Spin_Balance", 90);
        WalletActivity wallet = screen.get();
        assertEquals(" 12.0 40.0", wallet.totalRupeeText.getText() + "" + wallet.totalSpinMoneyText.getText());
    }
}
