/*
 * Robolectric tests of LeaderboardActivity. The hourly board is reached through the home screen,
 * the game screen and its leaderboard button; other boards are opened directly with the extras
 * GameActivity sends. Scores are seeded as PlayerScore objects under a board key, and rows are
 * compared as their texts from top to bottom. The tests check the order by score, the user's rank,
 * score and prize in the header, the prize bands by rank and grand flag, the empty state, that the
 * list is read only once, and the wallet header.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zentelix.spinandearn.activity.LeaderboardActivity;
import com.zentelix.spinandearn.activity.MainActivity;
import com.zentelix.spinandearn.activity.WalletActivity;
import org.junit.Test;
import org.robolectric.annotation.Config;

import app.core.model.PlayerScore;

/** The leaderboard of a game, its rows, the user's own rank and prize, and the header. */
@Config(qualifiers = "h2000dp")   // a screen tall enough to show a dozen rows
public class LeaderboardTest extends AppTestBase {
    /**
     * The signed-in user of the current test, set by user().
     */
    private String uid;

    /**
     * Gives the user a stored name and image so the header can show them.
     */
    private void user() {
        uid = signIn("asha.r@mail.example", "Asha R");
        put("users/" + uid + "/UserFullName", "Asha R");
        put("users/" + uid + "/UserProfileImage", "https://photos.example/asha.png");
    }

    /**
     * The board key joins a game name and a number, as in "Space Runner3", or is a plain number
     * for a grand board.
     */
    private static void player(String board, String id, String name, int score) {
        put("Leaderboard/" + board + "/" + id, new PlayerScore(name, "https://photos.example/" + id + ".png", score, id));
    }

    /** The rows' texts, top to bottom. */
    private static String rows(Activity board) {
        return texts(board.findViewById(R.id.listview));
    }

    @Test
    public void hourlyBoardListsPlayersByScoreWithTheUsersRankAndPrize() throws Exception {
        user();
        put("app-version", 11);
        // Hourly game 3 is live, with its start time set ten minutes ago in milliseconds.
        put("Live_Game/Hourly/Live", 3);
        put("Live_Game/Hourly/Time", System.currentTimeMillis() - 600000);
        player("Space Runner3", "p1", "Bo", 90);
        player("Space Runner3", uid, "Asha R", 60);
        player("Space Runner3", "p2", "Cy", 30);
        Activity home = start(MainActivity.class);
        // The first games row is the hourly game; its Play leads to the game screen, whose Leader
        // button opens this board.
        waitUntil(() -> nth(home.findViewById(R.id.recycler_games), R.id.Play, 0) != null);
        nth(home.findViewById(R.id.recycler_games), R.id.Play, 0).performClick();
        Activity game = follow(home);
        game.findViewById(R.id.Leader).performClick();
        Activity board = follow(game);

        String shown = texts(board);
        // The header shows the date extra as passed, the count of players, and the user's rank 2,
        // score 60 and prize 2.
        assertTrue(shown, shown.startsWith("Leaderboard\n25\nSpin and Earn\nSpace Runner\n" + board.getIntent().getStringExtra("date")
                + "\n3 Live Player\nAsha R\nRank -2\nScore:- 60\nYou may won 2\n"));
        // Rows are sorted by descending score, and the hourly prizes for ranks 1 to 3 are 3, 2 and
        // 1.
        assertEquals("#1\nBo\nYou may won 3\nScore 90\n#2\nAsha R\nYou may won 2\nScore 60\n#3\nCy\nYou may won 1\nScore 30\n", rows(board));
        String listed = texts(board);
        // A score written while the board is open must not change what is shown, because the board
        // is read once when it opens.
        player("Space Runner3", "p3", "Di", 120);   // a new score while the board is open
        idleFor(100);
        assertEquals(listed, texts(board));
        board.findViewById(R.id.header_wallet_amount_balanceL).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the board as GameActivity does. */
    private Activity open(String key, boolean grand) {
        // The extras are the game name and URL, a timer of ten minutes in milliseconds, the board
        // key, the grand flag and the date text.
        Intent intent = new Intent(context, LeaderboardActivity.class);
        intent.putExtra("name", "Math Sprint");
        intent.putExtra("gameurl", "https://www.gamehub.example/gamehubapp/games/gameplayurl/math_sprint/index.html");
        intent.putExtra("ShowTimer", 600000L);
        intent.putExtra("leader", key);
        intent.putExtra("grand", grand);
        intent.putExtra("date", "12-12-2026 06:00 IST");
        return start(LeaderboardActivity.class, intent);
    }

    @Test
    public void prizeBandsFollowTheRankAndTheGrandFlag() {
        user();
        Activity empty = open("3", true);
        // With no entries the empty view shows and the player count is 0.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_l).getVisibility());
        assertTrue(texts(empty).contains("0 Live Player\n"));

        player("3", uid, "Asha R", 10);
        Activity one = open("3", true);
        // The only player of a grand board is rank 1 and may win 500.
        assertEquals("#1\nAsha R\nYou may won 500\nScore 10\n", rows(one));
        assertTrue(texts(one), texts(one).contains("Rank -1\nScore:- 10\nYou may won 500\n"));

        // Eleven players score from 99 down to 89, so the user's 50 comes twelfth.
        for (int i = 1; i <= 11; i++) player("Bubble Pop5", "p" + i, "P" + i, 100 - i);
        player("Bubble Pop5", uid, "Asha R", 50);   // rank 12
        Activity hourly = open("Bubble Pop5", false);
        String rows = rows(hourly);
        // On the hourly board, ranks 4 to 10 may win 10 each, while rank 11 and the user at rank
        // 12 may win 3.
        assertTrue(rows, rows.contains("#4\nP4\nYou may won 10\n") && rows.contains("#10\nP10\nYou may won 10\n")
                && rows.contains("#11\nP11\nYou may won 3\n"));
        assertTrue(texts(hourly), texts(hourly).contains("Rank -12\nScore:- 50\nYou may won 3\n"));
        Activity grand = open("Bubble Pop5", true);
        // With the grand flag the same scores give 100 at rank 3, 5 at rank 10, and 2 at ranks 11
        // and 12.
        assertTrue(rows(grand), rows(grand).contains("#3\nP3\nYou may won 100\n") && rows(grand).contains("#10\nP10\nYou may won 5\n")
                && rows(grand).contains("#11\nP11\nYou may won 2\n"));
        assertTrue(texts(grand), texts(grand).contains("Rank -12\nScore:- 50\nYou may won 2\n"));
    }
}
