/*
 * Drives the game player. It opens a game either through the main screen and the game screen, or
 * by starting GamePlay directly with contest extras. It then acts as the page by firing
 * onPageStarted and calling makeToast on the app bridge with a score. Leaderboard rows are read
 * back from the backend by path. The tests cover one row per user under a single key, keeping only
 * a higher score, ignoring calls from another site's page, and how the WebViewClient routes
 * outgoing links.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentelix.spinandearn.activity.GamePlay;
import com.zentelix.spinandearn.activity.MainActivity;
import org.junit.Test;

import java.util.Map;

/** Play a game in the WebView and post the score through the page's bridge. */
public class PlayGameTest extends AppTestBase {

    /**
     * Stores the name and a photo address under users/uid. The leaderboard row later copies these
     * into fullName and avtarUrl.
     */
    private String user(String email, String name) {
        String uid = signIn(email, name);
        put("users/" + uid + "/UserFullName", name);
        put("users/" + uid + "/UserProfileImage", "https://photos.example/" + uid + ".png");
        return uid;
    }

    /** The page last loaded starts and posts its score as a game page would, through the "app" bridge. */
    private static void post(Activity play, String score) {
        WebView web = play.findViewById(R.id.MyWebView);
        // Firing onPageStarted with the last loaded address comes first, so the activity knows
        // which page the bridge call belongs to. A page of another site loaded here makes the
        // later call count for nothing.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        ((GamePlay.ScriptBridge) shadowOf(web).getJavascriptInterface("app")).makeToast(score);
        // Lets the backend write and the activity's finish run before the caller asserts.
        idle();
    }

    private static long score(String path) {
        return ((Number) ((Map<?, ?>) get(path)).get("score")).longValue();
    }

    @Test
    public void twoPlayersPostTheirScoresUnderTheHourlyKey() throws Exception {
        String asha = user("asha.r@mail.example", "Asha R");
        put("app-version", 11);
        // The live hourly contest is number 3 and started ten minutes ago. The leaderboard key
        // becomes the game's name followed by that number: Space Runner3.
        put("Live_Game/Hourly/Live", 3);
        put("Live_Game/Hourly/Time", System.currentTimeMillis() - 600000);
        Activity home = start(MainActivity.class);
        waitUntil(() -> nth(home.findViewById(R.id.recycler_games), R.id.Play, 0) != null);
        nth(home.findViewById(R.id.recycler_games), R.id.Play, 0).performClick();
        Activity game = follow(home);
        idleFor(5000);
        game.findViewById(R.id.Play).performClick();
        Activity play = follow(game);
        // The ShowTimer extra, in milliseconds, matches the countdown shown on the game screen to
        // within one second.
        assertEquals(endsIn(game.findViewById(R.id.Game_Timer_Text)), play.getIntent().getLongExtra("ShowTimer", 0) / 1000, 1);

        WebView web = play.findViewById(R.id.MyWebView);
        assertEquals("https://www.gamehub.example/gamehubapp/games/gameplayurl/space_runner/index.html", shadowOf(web).getLastLoadedUrl());
        idleFor(1000);
        // After one second the player's own timer reads one second less than the value it was
        // given.
        assertEquals(play.getIntent().getLongExtra("ShowTimer", 0) / 1000 - 1, endsIn(play.findViewById(R.id.timer2)), 1);
        post(play, "40");
        Map<?, ?> row = (Map<?, ?>) get("Leaderboard/Space Runner3/" + asha);
        assertEquals("Asha R", row.get("fullName"));
        assertEquals("https://photos.example/" + asha + ".png", row.get("avtarUrl"));
        assertEquals(40L, ((Number) row.get("score")).longValue());
        assertEquals(asha, row.get("uid"));
        assertTrue(play.isFinishing());

        // A second user signs in while the same game screen stays open, and each Play click starts
        // a fresh GamePlay.
        String ravi = user("ravi.k@mail.example", "Ravi K");
        game.findViewById(R.id.Play).performClick();
        post(follow(game), "25");
        assertEquals(25L, score("Leaderboard/Space Runner3/" + ravi));
        assertEquals("Ravi K", ((Map<?, ?>) get("Leaderboard/Space Runner3/" + ravi)).get("fullName"));
        // The first user's row is untouched by the second user's posts.
        assertEquals(40L, score("Leaderboard/Space Runner3/" + asha));
        game.findViewById(R.id.Play).performClick();
        post(follow(game), "30");
        // 30 beats the stored 25, so it replaces it.
        assertEquals(30L, score("Leaderboard/Space Runner3/" + ravi));
    }

    /** A joined live contest: GameActivity sends the contest id as the key and the grand flag. */
    private Activity playContest() {
        // The leader extra "3" together with grand true puts the row under Leaderboard/3 rather
        // than under the name plus a number.
        Intent intent = new Intent(context, GamePlay.class);
        intent.putExtra("name", "Math Sprint");
        intent.putExtra("gameurl", "https://www.gamehub.example/gamehubapp/games/gameplayurl/math_sprint/index.html");
        intent.putExtra("ShowTimer", 600000L);
        intent.putExtra("leader", "3");
        intent.putExtra("grand", true);
        return start(GamePlay.class, intent);
    }

    @Test
    public void onlyAHigherScoreFromTheGamesPageReplacesTheStoredOne() {
        String asha = user("asha.r@mail.example", "Asha R");
        put("Leaderboard/3/" + asha + "/score", 0);   // as joining writes it
        Activity play = playContest();
        post(play, "30");
        assertEquals(30L, score("Leaderboard/3/" + asha));
        assertTrue(play.isFinishing());
        post(playContest(), "50");
        assertEquals(50L, score("Leaderboard/3/" + asha));
        play = playContest();
        post(play, "20");
        // A lower score (20 against 50) leaves the stored one, yet the player still closes.
        assertEquals(50L, score("Leaderboard/3/" + asha));
        assertTrue(play.isFinishing());
        play = playContest();
        ((WebView) play.findViewById(R.id.MyWebView)).loadUrl("https://other.example/page.html");
        post(play, "90");   // a page of another site calls the bridge
        assertEquals(50L, score("Leaderboard/3/" + asha));
        // A call from another site's page writes nothing and leaves the player open.
        assertFalse(play.isFinishing());
    }

    @Test
    public void linksLeaveTheGameAsTheSchemeAndFiltersDecide() {
        user("asha.r@mail.example", "Asha R");
        Activity play = playContest();
        WebView web = play.findViewById(R.id.MyWebView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String[][] cases = {
                {"tel:5550100", Intent.ACTION_DIAL, "tel:5550100"},
                {"mailto:help@gamehub.example", Intent.ACTION_SENDTO, "mailto:help@gamehub.example"},
                {"sms:5550100", Intent.ACTION_SENDTO, "sms:5550100"},
                {"market://details?id=game.next", Intent.ACTION_VIEW, "market://details?id=game.next"},
                {"https://play.google.com/store/apps/details?id=game.next", Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=game.next"},
                {"intent://gamehub.example/next#Intent;scheme=http;end", Intent.ACTION_VIEW, "http://gamehub.example/next"},
        };
        for (String[] c : cases) {
            assertTrue(c[0], client.shouldOverrideUrlLoading(web, c[0]));
            Intent out = shadowOf(play).getNextStartedActivity();
            assertEquals(c[0], c[1], out.getAction());
            assertEquals(c[0], c[2], out.getDataString());
        }
        // The ad link is swallowed (true) without starting anything. A same-site page returns
        // false so the WebView loads it itself, and neither starts an activity.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://ad.doubleclick.net/banner"));
        assertEquals(false, client.shouldOverrideUrlLoading(web, "https://www.gamehub.example/gamehubapp/games/level2.html"));
        assertEquals(null, shadowOf(play).getNextStartedActivity());
        // The shouldOverrideUrlLoading calls are made directly, so nothing new was loaded and the
        // game page is still the last loaded address.
        assertEquals("https://www.gamehub.example/gamehubapp/games/gameplayurl/math_sprint/index.html", shadowOf(web).getLastLoadedUrl());
    }
}
