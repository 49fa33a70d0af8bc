/*
 * Robolectric tests of the home screen, which is reached by starting the sign-in screen with an
 * "app-version" value already stored. Each test signs in a user, seeds database paths with put and
 * opens the screen. It then checks the rows filled from BackendServer.data, the header texts, and
 * the records the screen writes on open. It also covers the forced update dialog, the version
 * listener after the screen is destroyed, missing backend lists, and the offline dialogs.
 * BackendServer.data is static, so a test that edits it must restore it.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.activity.base.GameStatusActivity;
import app.network.api.RetrofitClient;
import backend.BackendServer;
import com.zentelix.spinandearn.activity.MainActivity;
import com.zentelix.spinandearn.activity.SignInActivity;

public class HomeScreenTest extends AppTestBase {

    /**
     * The version is written before the sign-in screen starts so the home screen reads it on open.
     * The cast throws ClassCastException if the screen followed from sign-in is not MainActivity.
     */
    private MainActivity openHome(int appVersion) throws Exception {
        put("app-version", appVersion);
        return (MainActivity) follow(start(SignInActivity.class));
    }

    /**
     * Builds the expected news text from backend news items, from index from inclusive to to
     * exclusive, one title and a newline each. For example, titles(0, 8) gives the first eight
     * titles, the same form the assertions compare with texts of the news list.
     */
    private static String titles(int from, int to) {
        StringBuilder out = new StringBuilder();
        JsonArray news = BackendServer.data.getAsJsonArray("news");
        for (int i = from; i < to; i++) out.append(news.get(i).getAsJsonObject().get("title").getAsString()).append('\n');
        return out.toString();
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if root has no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeFillsFromBackendAndDatabase() throws Exception {
        String uid = signIn("asha.p@mail.example", "Asha P");
        // Contests 1 and 3 are marked as joined with the string "true". The Join, Play and Rejoin
        // labels checked below depend on these flags together with the backend contest data.
        put("user_joind_contest/" + uid + "/1", "true");
        put("user_joind_contest/" + uid + "/3", "true");
        put("users/" + uid + "/UserFullName", "Asha P");
        put("users/" + uid + "/UserProfileImage", BackendServer.start() + "photos/asha.png"); // not found
        MainActivity main = openHome(11);
        // No list is read until all three loading placeholders are hidden, because the rows are
        // bound only after their data arrives.
        waitUntil(() -> main.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE
                && main.findViewById(R.id.shimmer_view_container2).getVisibility() == View.GONE
                && main.findViewById(R.id.shimmer_view_container3).getVisibility() == View.GONE);

        View featured = main.findViewById(R.id.recycler_featured_games);
        String labels = "";
        // Reads the button label of each of the first six featured rows, separated by spaces.
        for (int i = 0; i < 6; i++) labels += text(nth(featured, R.id.Play, i), R.id.Playb) + " ";
        assertEquals("Rejoin Join Play Join Join Join ", labels);
        // The full text is passed as the failure message so a mismatch shows what was rendered.
        assertTrue(texts(featured), texts(featured).contains("85 player\n09:00 AM - 09:00 PM\n₹ 100\n500\nJoin\n-\n5\n"));
        assertEquals(View.GONE, nth(featured, R.id.Entry_Fees, 2).getVisibility());
        assertEquals("Space Runner\n₹ 20\n100\nPlay\n2\nFruit Slice\n₹ 10\n80\nPlay\n1\n"
                + "Bubble Pop\n₹ 15\n90\nPlay\n2\nCar Racer\n₹ 25\n150\nPlay\n3\n", texts(main.findViewById(R.id.recycler_games)));

        View news = main.findViewById(R.id.recycler_Earn_money);
        // Only the first page of eight news titles is shown at first.
        assertEquals(titles(0, 8), texts(news));
        idleFor(100);
        // Scrolling far past the end asks for the next page, and the wait ends once sixteen titles
        // are listed.
        main.findViewById(R.id.scrollNested).scrollBy(0, 100000);
        waitUntil(() -> texts(news).equals(titles(0, 16)));

        assertEquals("Spin and Earn", text(main.getWindow().getDecorView(), R.id.appName));
        assertEquals("Asha P", text(main.getWindow().getDecorView(), R.id.username));
        ImageView avatar = main.findViewById(R.id.userprofile);
        // The profile image cannot be fetched, so the avatar keeps the ic_avtar drawable.
        assertEquals(R.drawable.ic_avtar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals(" 0.0", text(main.getWindow().getDecorView(), R.id.header_wallet_amount_balance));
        // Opening the screen writes starting values: a zero main wallet, a game amount of 25 and a
        // fixed check-in timestamp. It also writes a numeric last-login value and copies the
        // stored game time into GameStatusActivity.serverGameTime.
        assertEquals(0, ((Number) get("Score/" + uid + "/Main_Wallet")).intValue());
        assertEquals(25, ((Number) get("Score/" + uid + "/Game_Amount")).intValue());
        assertEquals(1558855082297L, get("Checkin/" + uid + "/timestamp"));
        assertTrue(get("Checkin/" + uid + "/Last-Login") instanceof Long);
        assertEquals(get("Checkin/" + uid + "/Game_Time"), GameStatusActivity.serverGameTime);

        // The header listens to the wallet path, so a new value shows without reopening the
        // screen; the text has a leading space and one decimal place.
        put("Score/" + uid + "/Main_Wallet", 75);
        assertEquals(" 75.0", text(main.getWindow().getDecorView(), R.id.header_wallet_amount_balance));
    }

    @Test
    public void newerVersionForcesUpdate() throws Exception {
        signIn("ben.t@mail.example", "Ben T");
        // A stored version of 12, above the 11 the other tests store, brings up the update dialog.
        MainActivity main = openHome(12);
        Dialog update = latestDialog();
        assertTrue(update.isShowing());
        update.findViewById(R.id.updatebutton).performClick();
        assertEquals("market://details?id=com.zentelix.spinandearn", shadowOf(main).getNextStartedActivity().getDataString());
        // The back press leaves the dialog showing, so it cannot be dismissed without updating.
        update.onBackPressed();
        assertTrue(update.isShowing());
    }

    @Test
    public void closedHomeHearsNoMoreVersionChanges() {
        signIn("eli.n@mail.example", "Eli N");
        put("app-version", 11);
        // The screen runs its whole lifecycle up to destroy before the version changes. No dialog
        // afterwards means the version listener stopped with the screen.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        idle();
        put("app-version", 12);
        assertNull(latestDialog());
    }

    @Test
    public void errorStatusFromGameListsKeepsHomeOpen() throws Exception {
        signIn("dev.k@mail.example", "Dev K");
        // Without these two lists the backend cannot answer those requests. The finally block puts
        // them back because BackendServer.data is shared by every test.
        JsonElement events = BackendServer.data.remove("events"), games = BackendServer.data.remove("games");
        try {
            MainActivity main = openHome(11);
            View news = main.findViewById(R.id.recycler_Earn_money);
            // Waits until no HTTP call is running and the news page is listed, so the failed list
            // calls have been answered.
            waitUntil(() -> RetrofitClient.httpClient.dispatcher().runningCallsCount() == 0 && texts(news).equals(titles(0, 8)));
            // Runs the main-thread callbacks of those answers before checking that the games list
            // stayed empty.
            idle();
            assertEquals("", texts(main.findViewById(R.id.recycler_games)));
        } finally {
            BackendServer.data.add("events", events);
            BackendServer.data.add("games", games);
        }
    }

    @Test
    public void offlineShowsConnectionDialogs() throws Exception {
        signIn("chen.w@mail.example", "Chen W");
        disconnect();
        MainActivity main = openHome(11);
        Dialog first = latestDialog();
        assertTrue(texts(first), texts(first).contains("Internet not Found"));
        // Scrolling while offline must not open a second dialog over the first one.
        main.findViewById(R.id.scrollNested).scrollBy(0, 500);
        assertSame(first, latestDialog());
        first.dismiss();
        // The news placeholder still hides when there is no connection, leaving the list empty.
        waitUntil(() -> main.findViewById(R.id.shimmer_view_container2).getVisibility() == View.GONE);
        assertEquals("", texts(main.findViewById(R.id.recycler_Earn_money)));
        // Tapping the spin wheel offline opens a fresh connection dialog instead of starting an
        // activity.
        main.findViewById(R.id.cardView_Spin_Wheel).performClick();
        assertTrue(latestDialog() != first && texts(latestDialog()).contains("Internet not Found"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
