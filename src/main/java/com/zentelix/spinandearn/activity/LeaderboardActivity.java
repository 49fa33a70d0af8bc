/*
 * Shows the leaderboard for one game. onCreate reads the game name, date, leaderboard id and flags
 * from the launching intent, and fills the header with the inherited wallet amount, profile
 * picture and name. It then reads the Leaderboard/<leaderId> node once. That read counts the
 * players and shows either an empty layout or the list. When there are players, it attaches a
 * LeaderboardRewardListener to a score-ordered query capped at 20 entries. The scores list is
 * shared with the LeaderboardAdapter, so the list view shows what is put into it, and the
 * toolbar's close icon goes back.
 */
package com.zentelix.spinandearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.FacebookSdk;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.zentelix.spinandearn.R;

import app.activity.base.GameStatusActivity;
import app.activity.base.LeaderboardRewardListener;
import app.adapters.LeaderboardAdapter;
import app.core.model.PlayerScore;

import java.util.ArrayList;
import java.util.HashMap;

public class LeaderboardActivity extends GameStatusActivity {

    /**
     * Set only when the intent carries a "leader" extra; both database lookups in onCreate build
     * their path from it, so callers must supply it.
     */
    public String leaderId;
    public FirebaseDatabase database;
    public ProgressBar progressBar;
    public ListView listView;
    public String gameName = null;
    public TextView displayDateView;
    public String date;
    /**
     * Holds the node's child count after the read, then is lowered to at most 20 and used as the
     * query limit.
     */
    public long playerCount = 0;
    public TextView pointsView;
    public TextView usernameView;
    public String userId = "";
    public TextView winView;
    /**
     * Passed to the adapter by reference, so items added to this list later appear in the list
     * view once the adapter is notified.
     */
    public ArrayList<PlayerScore> scores;
    public LeaderboardAdapter adapter;
    public TextView ownScoreView;
    public TextView gameNameView;

    public DatabaseReference query;
    /**
     * Static, so the values from the most recent launch replace any earlier ones and can be read
     * without an instance.
     */
    public static boolean isGrand = false;
    public TextView onlineView;
    public static int gameType;
    public LinearLayout emptyLayout;
    public TextView walletBalanceView;
    public LinearLayout walletLayout;
    public TextView rupeeIconView;
    public ImageView coinImageView;
    public ImageView rupeeImageView;
    public ImageView userImageView;
    public TextView appNameView;

    /**
     * The toolbar's up button, drawn with ic_close, behaves like the back button; returning true
     * tells the framework the navigation was handled.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        FacebookSdk.sdkInitialize(getApplicationContext());

        // Both calls run before setContentView, because window features have to be requested
        // before any content is added; FLAG_FULLSCREEN on both sides turns fullscreen on.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_leaderboard);

        gameNameView = findViewById(R.id.gamename);
        this.displayDateView = findViewById(R.id.displayDate);

        // Intent values are read only when the "leader" extra is present; otherwise the title and
        // date views keep their layout text and the fields stay at their defaults.
        if (getIntent().hasExtra("leader")) {
            Bundle extras = getIntent().getExtras();
            String string = extras.getString("gameurl");
            this.gameName = extras.getString("name");
            long l = extras.getLong("ShowTimer");
            isGrand = extras.getBoolean("grand");
            this.leaderId = extras.getString("leader");
            this.date = extras.getString("date");
            gameType = extras.getInt("GameType");

            gameNameView.setText(this.gameName);
            this.displayDateView.setText(this.date);
        }


        setSupportActionBar((Toolbar) findViewById(R.id.toolbarr));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);

        emptyLayout = findViewById(R.id.empty_l);

        rupeeIconView = findViewById(R.id.rupeeicon);
        // The header shows the coin image in place of the rupee icon.
        rupeeIconView.setVisibility(View.GONE);


        coinImageView = findViewById(R.id.image_Coin);
        coinImageView.setVisibility(View.VISIBLE);
        coinImageView.setImageDrawable(getResources().getDrawable(R.drawable.gamecoinicon));


        walletBalanceView = findViewById(R.id.header_wallet_amount_balance);
        // The balance shown is gameAmount, which comes from the base class.
        walletBalanceView.setText(String.valueOf(gameAmount));

        walletLayout = findViewById(R.id.header_wallet_amount_balanceL);
        // Tapping the wallet area opens WalletActivity on top of this screen.
        walletLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(LeaderboardActivity.this, WalletActivity.class);
                LeaderboardActivity.this.startActivity(intent);
            }
        });

        rupeeImageView = findViewById(R.id.imgrupee);
        userImageView = findViewById(R.id.User_image);
        // ic_avtar is both placeholder and error image, so the avatar drawable shows while loading
        // and when the load fails; the circle-crop options are applied after this set.
        RequestOptions requestOptions =
                new RequestOptions().centerCrop()
                .placeholder(R.drawable.ic_avtar)
                .error(R.drawable.ic_avtar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .dontAnimate()
                .dontTransform();

        Glide.with(getApplicationContext())
                .load(userProfileImage)
                .apply(requestOptions)
                .apply(RequestOptions.circleCropTransform())
                .into(userImageView);

        usernameView = findViewById(R.id.Username);
        usernameView.setText(userFullName);

        new HashMap();
        this.progressBar = findViewById(R.id.login_progress);
        this.database = FirebaseDatabase.getInstance();
        this.database.getReference().child("Leaderboard").child(this.leaderId);
        this.listView = findViewById(R.id.listview);
        this.winView = findViewById(R.id.win);

        appNameView = findViewById(R.id.appName);
        appNameView.setText("Leaderboard");
        this.scores = new ArrayList();
        this.onlineView = findViewById(R.id.online);
        this.ownScoreView = findViewById(R.id.ownscore);
        this.pointsView = findViewById(R.id.point);
        this.adapter = new LeaderboardAdapter(this, this.scores, this.userId);
        this.listView.setAdapter(this.adapter);


        this.query = FirebaseDatabase.getInstance().getReference().child("Leaderboard").child(this.leaderId);
        // Each time the data arrives the count and list are recomputed from the snapshot's child
        // count (snapshot.getChildrenCount()).
        this.query.addListenerForSingleValueEvent(new ValueEventListener() {
            // addListenerForSingleValueEvent delivers this callback once, with the node's current
            // contents. Worked example: 35 children show "35 Live Player", then the limit drops to
            // 20 and the query returns the 20 children with the highest "score" values. 7 children
            // give a limit of 7, so all are fetched. 0 children show the empty layout and no query
            // is made.
            public void onDataChange(DataSnapshot snapshot) {
                // The spinner is made visible here, and this method hides it only in the empty
                // case.
                LeaderboardActivity.this.progressBar.setVisibility(View.VISIBLE);
                System.out.println("We're done loading the initial " + snapshot.getChildrenCount() + " items");
                LeaderboardActivity.this.playerCount = snapshot.getChildrenCount();

                if (LeaderboardActivity.this.playerCount < 1) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    LeaderboardActivity.this.progressBar.setVisibility(View.GONE);

                }


                // The online count uses the full child count, before the 20 cap is applied.
                LeaderboardActivity.this.onlineView.setText(String.valueOf(LeaderboardActivity.this.playerCount) + " Live Player");
                // Show at most the top 20 scores.
                if (LeaderboardActivity.this.playerCount >= 20) {
                    LeaderboardActivity.this.playerCount = 20;
                }

                if (LeaderboardActivity.this.playerCount > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    LeaderboardActivity.this.listView.setVisibility(View.VISIBLE);
                    LeaderboardActivity capped = LeaderboardActivity.this;
                    // orderByChild sorts ascending, so limitToLast keeps the highest scores; the
                    // cast to int loses nothing because the count is now at most 20.
                    Query orderedQuery = capped.query.orderByChild("score").limitToLast((int) capped.playerCount);
                    LeaderboardRewardListener rewardListener = new LeaderboardRewardListener(capped);
                    // Unlike the single read above, a child listener keeps receiving events for
                    // the children inside this window as they are added, changed or removed.
                    orderedQuery.addChildEventListener(rewardListener);
                }
            }

            // A load error shows the empty layout and stops the spinner, as an empty node does.
            public void onCancelled(DatabaseError error) {
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                LeaderboardActivity.this.progressBar.setVisibility(View.GONE);
            }
        });
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A scroll state of 0 is SCROLL_STATE_IDLE, so this branch runs once scrolling
                // stops.
                if (scrollState == 0) {
                    int lastVisibleItemIndex = LeaderboardActivity.this.listView.getLastVisiblePosition();
                    int i = LeaderboardActivity.this.listView.getHeaderViewsCount();
                    int j = LeaderboardActivity.this.listView.getFooterViewsCount();
                    int k = LeaderboardActivity.this.listView.getCount();
                }
            }
        });
    }
}
