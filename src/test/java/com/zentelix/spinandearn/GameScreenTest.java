/*
 * Checks the game detail screen opened from the home screen's two game lists. The signed-in user
 * is in hourly round 3 and has joined contest 3. An hourly game reads its start from
 * Live_Game/Hourly and shows a one-hour window. The featured contest game reads its own
 * Live_Game/b entry and has a longer window. Start times are placed relative to the server clock
 * the app writes under the user's check-in node, shown in India time. The test checks the window
 * text, the countdown and the extras passed to the play and leaderboard screens.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.zentelix.spinandearn.activity.GameActivity;
import com.zentelix.spinandearn.activity.GamePlay;
import com.zentelix.spinandearn.activity.LeaderboardActivity;
import com.zentelix.spinandearn.activity.MainActivity;
import com.zentelix.spinandearn.activity.WalletActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** The game screen, for an hourly game from the games row and a live game from a joined contest. */
public class GameScreenTest extends AppTestBase {
    private Activity home;
    private String uid;
    /**
     * The server time, read once home has loaded; each test places round start times relative to
     * it.
     */
    private long now;

    /** Home screen in hourly round 3; now is the server clock the app wrote. */
    private void home() throws Exception {
        uid = signIn("asha.r@mail.example", "Asha R");
        put("app-version", 11);
        put("Live_Game/Hourly/Live", 3);
        // The user is marked as joined to contest 3, and the contest game's leaderboard key below
        // is also 3.
        put("user_joind_contest/" + uid + "/3", "true");
        home = start(MainActivity.class);
        // Waits until the first hourly game and the third featured game have their Play buttons,
        // because the lists fill in asynchronously.
        waitUntil(() -> nth(home.findViewById(R.id.recycler_games), R.id.Play, 0) != null
                && nth(home.findViewById(R.id.recycler_featured_games), R.id.Play, 2) != null);
        now = (Long) get("Checkin/" + uid + "/Game_Time");
    }

    private Activity open(int list, int position) throws Exception {
        nth(home.findViewById(list), R.id.Play, position).performClick();
        return follow(home);
    }

    private static String format(String pattern, long millis, boolean india) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Without the India time zone, the formatter uses the default zone.
        if (india) format.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        return format.format(new Date(millis));
    }

    @Test
    public void hourlyGameShowsItsRoundAndOpensPlayLeaderboardRulesAndWallet() throws Exception {
        home();
        // The round started 10 minutes ago, so with a one-hour window 50 minutes, or 3000 seconds,
        // remain.
        long start = now - 600000;
        put("Live_Game/Hourly/Time", start);
        // Leaderboard scores are keyed by the game name followed by the round number, here Space
        // Runner3.
        put("Leaderboard/Space Runner3/p1/score", 5);
        put("Leaderboard/Space Runner3/p2/score", 9);
        Activity game = open(R.id.recycler_games, 0);
        String shown = texts(game);
        assertTrue(shown, shown.contains("Space Runner\n2 Player Live\n" + format("dd-MM-yyyy", start, true) + "\n"
                + format("hh:mm a", start, true) + " -To- " + format("hh:mm a", start + 3600000, true)));
        assertTrue(shown, shown.contains("₹ 20\n100\n"));
        assertEquals(3000, endsIn(game.findViewById(R.id.Game_Timer_Text)), 1);

        game.findViewById(R.id.Play).performClick();
        Intent play = shadowOf(game).getNextStartedActivity();
        assertEquals(GamePlay.class.getName(), play.getComponent().getClassName());
        assertEquals("Space Runner", play.getStringExtra("name"));
        assertTrue(play.getStringExtra("gameurl").endsWith("/gameplayurl/space_runner/index.html"));
        // The play intent carries the remaining 3,000,000 ms, to within a second.
        assertEquals(3000000, play.getLongExtra("ShowTimer", 0), 1000);
        // Hourly games pass their name-plus-round key with grand set to false.
        assertEquals("Space Runner3 false", play.getStringExtra("leader") + " " + play.getBooleanExtra("grand", true));

        game.findViewById(R.id.Leader).performClick();
        Intent board = shadowOf(game).getNextStartedActivity();
        assertEquals(LeaderboardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("Space Runner3 false", board.getStringExtra("leader") + " " + board.getBooleanExtra("grand", true));
        assertEquals(format("dd-MM-yyyy hh:mm a", start, true), board.getStringExtra("date"));

        game.findViewById(R.id.breakups).performClick();
        WebView rules = latestDialog().findViewById(R.id.webDialog);
        // The rules button opens a dialog whose web view loads the game's rules page.
        assertTrue(shadowOf(rules).getLastLoadedUrl().endsWith("/html_files/space_runner.html"));
        game.findViewById(R.id.header_wallet_amount_balanceL).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveContestUsesItsOwnWindowAndKey() throws Exception {
        home();
        put("Live_Game/Hourly/Time", now - 600000);
        // The contest started an hour ago and lasts 14,300,000 ms, so about 10,700,000 ms, roughly
        // 10,700 seconds, remain.
        long start = now - 3600000;
        put("Live_Game/b/Time", start);
        put("Live_Game/b/Live", 7);
        put("Leaderboard/3/p1/score", 5);
        Activity game = open(R.id.recycler_featured_games, 2);
        String shown = texts(game);
        assertTrue(shown, shown.contains("Math Sprint\n1 Player Live\n" + format("dd-MM-yyyy", start, true) + "\n"
                + format("hh:mm a", start, true) + " -To- " + format("hh:mm a", start + 14300000, true)));
        long left = start + 14300000 - (Long) get("Checkin/" + uid + "/Game_Time");
        assertEquals(left / 1000, endsIn(game.findViewById(R.id.Game_Timer_Text)), 1);

        game.findViewById(R.id.Play).performClick();
        Intent play = shadowOf(game).getNextStartedActivity();
        // The contest uses 3 as its leaderboard key, not its live round 7, and sets grand to true.
        assertEquals("3 true", play.getStringExtra("leader") + " " + play.getBooleanExtra("grand", false));
        assertEquals(left, play.getLongExtra("ShowTimer", 0), 1000);
        game.findViewById(R.id.Leader).performClick();
        Intent board = shadowOf(game).getNextStartedActivity();
        assertEquals("3 true", board.getStringExtra("leader") + " " + board.getBooleanExtra("grand", false));
        // The contest's leaderboard date ends in a zone name, where the hourly date ends in AM or
        // PM.
        assertEquals(format("dd-MM-yyyy hh:mm z", start, true), board.getStringExtra("date"));

        // a closed game screen no longer follows its round's window
        ActivityController<GameActivity> closed = Robolectric.buildActivity(GameActivity.class, game.getIntent()).setup();
        idle();
        String window = closed.get().timeText.getText().toString();
        closed.pause().stop().destroy();
        put("Live_Game/b/Time", start + 600000);
        // Moving the start after destroy leaves the shown window unchanged, so the closed screen
        // stopped listening.
        assertEquals(window, closed.get().timeText.getText().toString());

        // the live round number stays out of the hourly game's key
        game.finish();
        Activity hourly = open(R.id.recycler_games, 1);
        hourly.findViewById(R.id.Play).performClick();
        // The second hourly game's key still uses the hourly round 3, not the contest's 7.
        assertEquals("Fruit Slice3", shadowOf(hourly).getNextStartedActivity().getStringExtra("leader"));
    }

    @Test
    public void outsideTheWindowPlayIsRefused() throws Exception {
        home();
        // The hourly round started two hours ago, so its one-hour window ended an hour ago; the
        // contest begins an hour from now.
        put("Live_Game/Hourly/Time", now - 7200000);
        put("Live_Game/b/Time", now + 3600000);
        Activity hourly = open(R.id.recycler_games, 0);
        assertTrue(texts(hourly).contains("Game Not Started Yet"));
        hourly.findViewById(R.id.Play).performClick();
        assertEquals("Game not started yet !", shadowOf((AlertDialog) latestDialog()).getTitle().toString());
        // A refused play shows the not-started dialog and starts nothing.
        assertEquals(null, shadowOf(hourly).getNextStartedActivity());

        Activity live = open(R.id.recycler_featured_games, 2);
        live.findViewById(R.id.Play).performClick();
        assertEquals("Game not started yet !", shadowOf((AlertDialog) latestDialog()).getTitle().toString());
        assertEquals(null, shadowOf(live).getNextStartedActivity());
    }
}
