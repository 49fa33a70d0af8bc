/*
 * Builds the current player's leaderboard panel in two stages over state kept on the
 * LeaderboardActivity. Child events append PlayerScore objects to activity.scores until its size
 * reaches activity.playerCount. The arrival that fills the list reverses it, refreshes
 * activity.adapter and starts one read of Leaderboard/<leaderId> ordered by score. That read walks
 * the ordered children to the entry whose uid matches the current user and turns its position into
 * a rank. It then writes rank and score into two text views and picks the prize text and icon from
 * the static gameType and isGrand flags.
 */
package app.activity.base;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zentelix.spinandearn.R;
import com.zentelix.spinandearn.activity.LeaderboardActivity;

import app.core.model.PlayerScore;

import java.util.Collections;
import java.util.Iterator;

/**
 * Receives child events for a leaderboard list and, once every expected entry has arrived, shows
 * the current player's rank, score and prize. Only onChildAdded does work; the other callbacks
 * are left empty on purpose.
 */
public class LeaderboardRewardListener implements ChildEventListener {
    /**
     * The listener keeps no state of its own; onChildAdded reads and writes the list, adapter,
     * views, progress bar and leaderId through this reference.
     */
    public final LeaderboardActivity activity;

    /**
     * Only stores the activity; nothing is read from it until the first child event, so fields
     * such as playerCount and leaderId must hold their values by the time a child arrives.
     */
    public LeaderboardRewardListener(LeaderboardActivity activity) {
        this.activity = activity;
    }

    /**
     * Called once per child snapshot, and only the call that brings the list up to playerCount
     * ranks. With playerCount 0 the first check returns at once, so nothing is added and the
     * progress bar below is not hidden here. With playerCount 3, calls one and two only append and
     * hide the bar, call three appends, reverses and queries, and any later call returns early.
     */
    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
        // The load ends once the list is full; a child added later (a new score while the screen
        // is open) is left out, so the list is not reversed and ranked again.
        if (activity.scores.size() >= (int) activity.playerCount) {
            return;
        }
        // Maps the snapshot onto PlayerScore by its fields; the object is appended as returned, in
        // arrival order.
        PlayerScore score = dataSnapshot.getValue(PlayerScore.class);
        activity.scores.add(score);

        // Same bound as the guard above, checked again after the append so that exactly the call
        // that fills the list runs the ranking step, once.
        if (activity.scores.size() >= (int) activity.playerCount) {

            // Reversal is in place, so the entry that arrived last moves to index 0.
            Collections.reverse(activity.scores);
            // The list was reordered directly rather than through the adapter, so the adapter is
            // told its whole data set changed.
            activity.adapter.notifyDataSetChanged();

            // A single-value read of Leaderboard/<leaderId>, ordered by the score child so the
            // player's position can be found; it fires once and then detaches, so later score
            // changes do not update the rank shown.
            FirebaseDatabase.getInstance().getReference().child("Leaderboard")
                    .child(activity.leaderId)
                    .orderByChild("score")
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        // Receives the whole ordered node at once; children iterate in ascending
                        // score order, which is why the position is counted down from the total to
                        // get a rank.
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Total entries under the node, the base the rank counts down from.
                            // Example: with 5 entries, the child at i = 0 (lowest score) gets rank
                            // 5 and the child at i = 4 (highest score) gets rank 1.
                            long childrenCount = dataSnapshot.getChildrenCount();
                            Iterator<DataSnapshot> childIterator = dataSnapshot.getChildren().iterator();
                            // The for header advances i even when the body continues, so i always
                            // equals the zero-based position of the current child in score order,
                            // matched or not.
                            for (int i = 0; childIterator.hasNext(); i++) {
                                // Only the first child whose uid equals the current user id is
                                // used. If no child matches, the loop ends with the rank, score
                                // and prize views left as they were.
                                DataSnapshot child = childIterator.next();
                                //while "uid" Not Found
                                if (!child.child("uid").getValue(String.class)
                                        .equals(GameStatusActivity.getCurrentUserId()))
                                    continue;

                                // rank counts down from the total number of entries
                                int rank = (int) childrenCount - i;
                                // The score shown is read from this snapshot as an int; it is not
                                // compared with the score held in activity.scores.
                                int score = child.child("score").getValue(int.class).intValue();

                                // Both texts are set before any prize branch, so a player whose
                                // rank falls in no prize range still sees rank and score. Example:
                                // childrenCount 5 and i 1 give "Rank -4".
                                activity.ownScoreView.setText("Rank -" + rank);
                                activity.pointsView.setText("Score:- " + score);

                                // gameType 0 has two prize tables split by isGrand. Ranges within
                                // each table do not overlap, so at most one branch writes the
                                // prize text. This table: rank 1 pays 500, 2 pays 300, 3 pays 100
                                // with rupeeicon; 4 to 10 pay 5, 11 to 50 pay 2, and 51 and above
                                // pay 1 with gamecoinicon.
                                if (LeaderboardActivity.gameType == 0 & LeaderboardActivity.isGrand) {
                                    // Every prize branch repeats one block: set the "You may won"
                                    // text with the amount, then the same sequence of calls on
                                    // rupeeImageView with a drawable resource and an image
                                    // address. Only the amount, the drawable and the address
                                    // change between branches. Example: rank 2 here sets "You may
                                    // won 300".
                                    if (rank == 1) {
                                        activity.winView.setText("You may won " + "500");
                                        // The result of d.g.b.l.a is cast to d.g.b.m here and to
                                        // d.g.b.o at builder, so the returned object must be of
                                        // both types or the cast throws ClassCastException. The
                                        // drawable is fetched from resources twice, once passed to
                                        // builder.a and once assigned to builder.l.
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    if (rank == 2) {
                                        activity.winView.setText("You may won " + "300");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    if (rank == 3) {
                                        activity.winView.setText("You may won " + "100");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    // Both comparisons apply, so only ranks 4 to 10 enter and
                                    // ranks 1 to 3 never reach this branch. From here down the
                                    // icon switches from rupeeicon to gamecoinicon.
                                    if (rank > 3 & rank < 11) {
                                        activity.winView.setText("You may won " + "5");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        builder.a("https://images.example/logo/gamecoinicon.png");
                                    }
                                    // Ranks 11 to 50 pay 2 in the grand table.
                                    if (rank > 10 & rank < 51) {
                                        activity.winView.setText("You may won " + "2");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        builder.a("https://images.example/logo/gamecoinicon.png");
                                    }
                                    // Ranks 51 to 100 pay 1.
                                    if (rank > 50 & rank < 101) {
                                        activity.winView.setText("You may won " + "1");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        builder.a("https://images.example/logo/gamecoinicon.png");
                                    }
                                    // Open upper range: every rank above 100 pays 1, so in the
                                    // grand table every rank from 1 upward gets a prize text.
                                    if (rank > 100) {
                                        activity.winView.setText("You may won " + "1");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        builder.a("https://images.example/logo/gamecoinicon.png");
                                    }
                                }

                                // Non-grand table for gameType 0: rank 1 pays 3, 2 pays 2, 3 pays
                                // 1 with rupeeicon; 4 to 10 pay 10, 11 to 100 pay 3 and above 100
                                // pay 1 with gamecoinicon. isGrand is true for the block above and
                                // false here, so only one of the two gameType 0 tables runs.
                                if (LeaderboardActivity.gameType == 0 & !LeaderboardActivity.isGrand) {
                                    if (rank == 1) {
                                        activity.winView.setText("You may won " + "3");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    if (rank == 2) {
                                        activity.winView.setText("You may won " + "2");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    if (rank == 3) {
                                        activity.winView.setText("You may won " + "1");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    // Ranks 4 to 10 here show 10, a larger number than ranks 1 to
                                    // 3. The amounts are plain text with no unit, and the drawable
                                    // is the only other thing that differs between the top three
                                    // and the rest.
                                    if (rank > 3 & rank < 11) {
                                        activity.winView.setText("You may won " + "10");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        builder.a("https://images.example/logo/gamecoinicon.png");
                                    }
                                    // One range covers ranks 11 to 100. Example: rank 42 shows
                                    // "You may won 3".
                                    if (rank > 10 & rank < 101) {
                                        activity.winView.setText("You may won " + "3");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        builder.a("https://images.example/logo/gamecoinicon.png");
                                    }
                                    // Every rank above 100 shows 1, so this table also leaves no
                                    // rank without a prize text.
                                    if (rank > 100) {
                                        activity.winView.setText("You may won " + "1");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        builder.a("https://images.example/logo/gamecoinicon.png");
                                    }
                                }

                                // gameType 1 table: rank 1 pays 5, 2 pays 3, 3 pays 2 with
                                // rupeeicon, and ranks 4 to 100 pay 1 with gamecoinicon. No branch
                                // covers ranks above 100, so for those winView keeps whatever text
                                // it already had.
                                if (LeaderboardActivity.gameType == 1) {
                                    if (rank == 1) {
                                        activity.winView.setText("You may won " + "5");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    if (rank == 2) {
                                        activity.winView.setText("You may won " + "3");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    if (rank == 3) {
                                        activity.winView.setText("You may won " + "2");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    // Single range for ranks 4 to 100. Example: childrenCount 120
                                    // and i 30 give rank 90, which lands here.
                                    if (rank > 3 & rank < 101) {
                                        activity.winView.setText("You may won " + "1");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        builder.a("https://images.example/logo/gamecoinicon.png");
                                    }
                                }

                                // gameType 2 table: rank 1 pays 100, 2 pays 50, 3 pays 30 with
                                // rupeeicon; 4 to 100 pay 2 and 101 to 500 pay 1 with
                                // gamecoinicon. Ranks above 500 match no branch and leave winView
                                // unchanged.
                                if (LeaderboardActivity.gameType == 2) {
                                    if (rank == 1) {
                                        activity.winView.setText("You may won " + "100");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    if (rank == 2) {
                                        activity.winView.setText("You may won " + "50");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    if (rank == 3) {
                                        activity.winView.setText("You may won " + "30");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    // Ranks 4 to 100 show 2 in this table.
                                    if (rank > 3 & rank < 101) {
                                        activity.winView.setText("You may won " + "2");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        builder.a("https://images.example/logo/gamecoinicon.png");
                                    }
                                    // Ranks 101 to 500; the bound excludes 501.
                                    if (rank > 100 & rank < 501) {
                                        activity.winView.setText("You may won " + "1");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        builder.a("https://images.example/logo/gamecoinicon.png");
                                    }
                                }

                                // gameType 3 table, the largest: rank 1 pays 1000, 2 pays 500, 3
                                // pays 300 with rupeeicon; 4 to 10 pay 50, 11 to 50 pay 10, 51 to
                                // 100 pay 5 and 101 to 999 pay 1 with gamecoinicon. A gameType
                                // other than 0 to 3 matches no table, and only the rank and score
                                // texts change.
                                if (LeaderboardActivity.gameType == 3) {
                                    if (rank == 1) {
                                        activity.winView.setText("You may won " + "1000");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    if (rank == 2) {
                                        activity.winView.setText("You may won " + "500");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    if (rank == 3) {
                                        activity.winView.setText("You may won " + "300");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
                                        builder.a("https://images.example/logo/rupeeicon.png");
                                    }
                                    // Ranks 4 to 10 show 50. Example: childrenCount 1000 and i 993
                                    // give rank 7.
                                    if (rank > 3 & rank < 11) {
                                        activity.winView.setText("You may won " + "50");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        builder.a("https://images.example/logo/gamecoinicon.png");
                                    }
                                    // Ranks 11 to 50 show 10.
                                    if (rank > 10 & rank < 51) {
                                        activity.winView.setText("You may won " + "10");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        builder.a("https://images.example/logo/gamecoinicon.png");
                                    }
                                    // Ranks 51 to 100 show 5.
                                    if (rank > 50 & rank < 101) {
                                        activity.winView.setText("You may won " + "5");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        builder.a("https://images.example/logo/gamecoinicon.png");
                                    }
                                    // The bound is strictly below 1000, so ranks 101 through 999
                                    // show 1 and rank 1000 or above matches nothing here.
                                    if (rank > 100 & rank < 1000) {
                                        activity.winView.setText("You may won " + "1");
                                        d.g.b.m request = (d.g.b.m) d.g.b.l.a(activity.rupeeImageView);
                                        request.a();
                                        Drawable drawable = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        d.g.b.o builder = (d.g.b.o) request;
                                        builder.a(drawable);
                                        builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
                                        builder.a("https://images.example/logo/gamecoinicon.png");
                                    }
                                }

                                // Ends the walk after the first matching entry, so if the same uid
                                // appears more than once only the earliest one in ascending score
                                // order is ranked.
                                break;
                            }
                        }

                        // A failed or refused read arrives here instead of onDataChange. It does
                        // nothing, so the rank, score and prize views keep their previous text and
                        // no message is shown.
                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
        }
        // Runs on every call that passes the early return, including the call that starts the
        // score query. The query result comes through a later callback, so the bar is hidden
        // before the rank and prize texts are filled in.
        activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * Changes to an existing child are not applied; scores already in activity.scores keep their
     * loaded values.
     */
    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {

    }

    /**
     * Errors on the child listener are dropped; the list stays as loaded so far, and if no child
     * arrived, this listener never hides the progress bar.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    /**
     * Removed children stay in activity.scores, so once its size reaches playerCount it does not
     * drop back below it.
     */
    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {

    }

    /**
     * Moves are ignored; the order of activity.scores is set only by arrival order and the single
     * reverse.
     */
    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {

    }
}
