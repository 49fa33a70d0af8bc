/*
 * Robolectric tests of joining and playing the home screen's featured contests. home() signs in a
 * user with one contest already joined, a profile and 25 game points, then reopen waits until all
 * six featured rows are bound. The tests check the fee and balance shown before a join, and the
 * balance drop and database writes after it. They also check the Play label, the extras passed to
 * GameActivity, join state kept per user, the low-balance refusal, the rules dialog, and a join
 * refused when the balance vanishes before it is confirmed.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.database.FirebaseDatabase;
import com.zentelix.spinandearn.activity.GameActivity;
import com.zentelix.spinandearn.activity.MainActivity;
import org.junit.Test;

import java.util.Map;

/** Join and play a featured contest from the home screen's contests row. */
public class JoinContestTest extends AppTestBase {
    /**
     * The signed-in user of the current test, set by home().
     */
    private String uid;

    /** Home screen of a signed-in user once the contests row has come from the backend. */
    private Activity home() throws Exception {
        uid = signIn("asha.r@mail.example", "Asha R");
        put("user_joind_contest/" + uid + "/3", "true");   // Math Sprint, joined earlier
        put("users/" + uid + "/UserFullName", "Asha R");
        put("users/" + uid + "/UserProfileImage", "https://photos.example/asha.png");
        put("Score/" + uid + "/Game_Amount", 25);
        // Stores the version the home screen accepts without the forced update dialog covering the
        // rows.
        put("app-version", 11);
        return reopen();
    }

    private Activity reopen() throws Exception {
        Activity home = start(MainActivity.class);
        // A Play button at position 5 exists only once all six featured rows have been bound from
        // the backend answer.
        waitUntil(() -> nth(home.findViewById(R.id.recycler_featured_games), R.id.Play, 5) != null);
        return home;
    }

    private static View contest(Activity home, int position, int id) {
        // The argument order of nth is the view id first and then the row position.
        return nth(home.findViewById(R.id.recycler_featured_games), id, position);
    }

    @Test
    public void joinPaysTheFeeAndEntersTheLeaderboardThenPlayOpensTheLiveGame() throws Exception {
        Activity home = home();
        assertTrue(texts(contest(home, 1, R.id.Play)).startsWith("Join"));
        contest(home, 1, R.id.Play).performClick();
        Dialog confirm = latestDialog();
        String shown = texts(confirm);
        // The confirm dialog shows the balance of 25 and the 5-point fee of the contest at row 1.
        assertTrue(shown, shown.contains("25\n") && shown.contains("5 GamePoint"));
        confirm.findViewById(R.id.joinButton).performClick();
        idle();

        // The fee is taken from the balance: 25 - 5 = 20. Row 1 is contest id 2, which keys the
        // joined flag, the leaderboard row and the count.
        assertEquals(20L, ((Number) get("Score/" + uid + "/Game_Amount")).longValue());
        assertEquals("true", get("user_joind_contest/" + uid + "/2"));
        Map<?, ?> row = (Map<?, ?>) get("Leaderboard/2/" + uid);
        assertEquals("Asha R", row.get("fullName"));
        assertEquals("https://photos.example/asha.png", row.get("avtarUrl"));
        assertEquals(0L, ((Number) row.get("score")).longValue());
        assertEquals(uid, row.get("uid"));
        assertEquals(1L, ((Number) get("Leaderboard_count/2/count")).longValue());
        assertEquals("Joined Succed", shadowOf((AlertDialog) latestDialog()).getTitle().toString());
        // The label turns to Play in place, without a reload.
        assertEquals("Play", texts(contest(home, 1, R.id.Play)).trim());

        // the backend answers from the join: Play again on a new home screen, for this user only
        home = reopen();
        assertEquals("Play", texts(contest(home, 1, R.id.Play)).trim());
        contest(home, 1, R.id.Play).performClick();
        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // A joined contest starts GameActivity with the contest's link, id, name, game URL and
        // prize total taken from the backend row.
        assertEquals("a", game.getStringExtra("link"));
        assertEquals("2", game.getStringExtra("id"));
        assertEquals("Daily Brain Teaser", game.getStringExtra("name"));
        assertEquals("https://www.gamehub.example/gamehubapp/games/gameplayurl/brain_teaser/index.html", game.getStringExtra("Game_Url"));
        assertEquals("100", game.getStringExtra("totalrupee"));
        // A second user sees Join on every row, so the join of the first user is not shared.
        signIn("ravi.k@mail.example", "Ravi K");
        Activity other = reopen();
        for (int i = 0; i < 6; i++) assertTrue(texts(contest(other, i, R.id.Play)).startsWith("Join"));
    }

    @Test
    public void lowBalanceRefusesAnEqualBalanceJoinsAJoinedContestPlaysAndInfoShowsTheRules() throws Exception {
        Activity home = home();
        // A 50-point fee above the 25-point balance is refused with the Low Balance dialog.
        contest(home, 5, R.id.Play).performClick();   // fee 50
        assertEquals("Low Balance", shadowOf((AlertDialog) latestDialog()).getTitle().toString());
        // A fee equal to the balance is allowed and opens the confirm dialog; nothing is paid
        // until join is pressed, so the balance is still 25.
        contest(home, 0, R.id.Play).performClick();   // fee 25, all the coins
        assertTrue(texts(latestDialog()).contains("25 GamePoint"));
        assertEquals(25L, ((Number) get("Score/" + uid + "/Game_Amount")).longValue());

        contest(home, 2, R.id.Play).performClick();   // joined earlier
        assertEquals("b", shadowOf(home).getNextStartedActivity().getStringExtra("link"));

        // The info button opens a dialog whose web view loads the rules page of that contest.
        contest(home, 3, R.id.info).performClick();
        WebView page = latestDialog().findViewById(R.id.webDialog);
        assertEquals("https://www.gamehub.example/gamehubapp/event_file/html_files/word_hunt.html", shadowOf(page).getLastLoadedUrl());

        // the balance is gone by the time the join is confirmed: nothing is paid, so nothing is joined
        contest(home, 1, R.id.Play).performClick();
        // Removing the balance between opening the confirm dialog and pressing join means the
        // balance is read again at confirmation.
        FirebaseDatabase.getInstance().getReference().child("Score/" + uid + "/Game_Amount").setValue((Object) null);
        latestDialog().findViewById(R.id.joinButton).performClick();
        idle();
        assertEquals("Low Balance", shadowOf((AlertDialog) latestDialog()).getTitle().toString());
        assertEquals(null, get("user_joind_contest/" + uid + "/2"));
        assertEquals(null, get("Leaderboard/2"));
        assertTrue(texts(contest(home, 1, R.id.Play)).startsWith("Join"));
    }
}
