/*
 * Binds contests to cards from parallel lists indexed by adapter position, and runs the join flow
 * started from each card's button. A join goes in this order: JoinClickListener checks the static
 * balance in GameStatusActivity, showJoinConfirm asks the user, and updateScore deducts the fee in
 * a Firebase transaction. Only after that commits is the position flagged as joined, a leaderboard
 * row written by joinContest and the contest's join count incremented. Positions 1 to 4 are
 * handled apart from position 0 and positions 5 onward, both in the button label and in how
 * leaderboard rows are keyed.
 */
package app.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.zentelix.spinandearn.R;

import app.activity.base.GameStatusActivity;
import app.ads.DatabaseHelper;
import app.ads.TitleChromeClient;
import app.core.model.PlayerScore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/* Contest Adapter */
/* Contest Adapter shows the running
*  events to the user.
*  User can join an event by paying its entry fee
*  or play an event he/she has already joined */

public class ContestAdapter extends RecyclerView.Adapter {

    /**
     * Used for Glide loads, for every dialog this adapter builds, and by JoinClickListener to
     * start GameActivity.
     */
    public Context context;
    /**
     * The lists are parallel. The adapter and its click listeners read each one at the same
     * position, and the row count comes from names, so any list shorter than names throws
     * IndexOutOfBoundsException when that row is bound or clicked.
     */
    public ArrayList<String> contestIds=new ArrayList<String>();
    public ArrayList<String> names = new ArrayList<String>();
    public ArrayList<String> image2Urls = new ArrayList<String>();
    public  ArrayList<String> prizeRupees = new ArrayList<String>();
    public ArrayList<String> prizeCoins = new ArrayList<String>();
    /**
     * Fees are held as text; JoinClickListener parses them with Integer.parseInt, so a non-numeric
     * fee throws when the button is tapped.
     */
    public ArrayList<String> entryFees = new ArrayList<String>();
    /**
     * Each entry is the URL that RulesClickListener opens in the web dialog; JoinClickListener
     * also passes it to GameActivity as the breakup extra.
     */
    public ArrayList<String> breakups = new ArrayList<String>();
    public ArrayList<String> details = new ArrayList<String>();
    public ArrayList<String> gameUrls = new ArrayList<String>();
    public  ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * Read on every bind and every tap; updateScore replaces the entry at a position once a
     * payment commits.
     */
    public ArrayList<Boolean> joinedFlags = new ArrayList<Boolean>();

    /**
     * Player-count text, shown in the card title and sent to GameActivity as both count and
     * player.
     */
    public ArrayList<String> players = new ArrayList<String>();

    /**
     * Created on the first confirmed join and reused afterwards; shown while the fee transaction
     * runs and dismissed in its completion callback.
     */
    public ProgressDialog progressDialog;
    /**
     * Overwritten by each showWebDialog call, so these fields refer to the most recently opened
     * web dialog.
     */
    public Dialog dialog;
    public WebView webView;
    /**
     * Reassigned to the balance node at the start of every updateScore call.
     */
    public DatabaseReference gameScore;
    /**
     * Set by joinContest: the one-entry map sent with updateChildren, and what put returned for
     * its key.
     */
    public Object previousEntry;

    public Map<String, Object> pendingEntries;


    /**
     * Stores the caller's lists by reference, not as copies. Its own edits to joinedFlags are
     * therefore visible to the caller, and the caller's later changes appear here after a notify
     * call.
     */
    public ContestAdapter(Context context, ArrayList<String> contestIds, ArrayList<String> arrNames, ArrayList<String> arrImages, ArrayList<String> arrPrizeRupee, ArrayList<String> arrPrizeCoin, ArrayList<String> arrEntryfees, ArrayList<String> arrbreakup, ArrayList<String> arrDetail, ArrayList<String> arrGameUrl, ArrayList<Boolean> joinedFlags, ArrayList<String> image2Urls, ArrayList<String> playerCount) {

        this.contestIds = contestIds;
        names = arrNames;
        imageUrls = arrImages;
        prizeRupees = arrPrizeRupee;
        prizeCoins = arrPrizeCoin;
        entryFees = arrEntryfees;
        breakups = arrbreakup;
        details = arrDetail;
        gameUrls = arrGameUrl;
        this.joinedFlags = joinedFlags;
        this.image2Urls = image2Urls;
        this.players = playerCount;
        this.context = context;
    }

    /**
     * Looks up the card's views once from the featured_event layout, so binding does not repeat
     * findViewById.
     */
    public class ContestViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
         public TextView entryFeesView;
        public ImageView infoIcon;
        public  TextView prizeRupee;
        public TextView prizeCoin;
        public TextView dash;

        public  TextView  time;
        public  TextView playLabel;
        public LinearLayout  playButton;

        public ImageView coin;

        public ContestViewHolder (View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
            title = (TextView) v.findViewById(R.id.title);
            prizeRupee = (TextView) v.findViewById(R.id.PrizeRupee);
            prizeCoin = (TextView) v.findViewById(R.id.PrizeCoin);
            entryFeesView = (TextView) v.findViewById(R.id.Entry_Fees);
            dash = (TextView) v.findViewById(R.id.dash);

            playButton = (LinearLayout) v.findViewById(R.id.Play);
            infoIcon = (ImageView) v.findViewById(R.id.info);
            time = (TextView) v.findViewById(R.id.time);

            playLabel = (TextView) v.findViewById(R.id.Playb);

            coin = (ImageView) v.findViewById(R.id.coin2);


        }
    }

    /**
     * Opens a dialog whose WebView loads the given URL. With setCancelable(false), outside touches
     * and the default back handling no longer close it, so the close button and the key listener
     * below are the only ways out.
     */
    public void showWebDialog(final String url){
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_web);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        webView=dialog.findViewById(R.id.webDialog);

        TextView title = dialog.findViewById(R.id.use);
        title.setText(webView.getTitle());
        // the header takes the page's title when it arrives
        webView.setWebChromeClient(new TitleChromeClient(title));


        webView.loadUrl(url);


        View imageView = dialog.findViewById(R.id.updatebutton);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        // Needed because setCancelable(false) also stops the back key; returning true consumes the
        // key so it does not reach the activity.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    return true;
                }
                return false;
            }});
        dialog.show();
    }

    /**
     * Fills the card at this position and picks one of three button states. Joined contests at
     * positions 1 to 4 show Play with the fee hidden; unjoined contests show Join; joined contests
     * at position 0 or 5 onward show Rejoin with the fee shown again.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder contestViewHolder, final int position) {

        ContestViewHolder holder = (ContestViewHolder)contestViewHolder;
        // The empty drawable serves as both placeholder and error image, so a recycled card shows
        // a blank tile rather than the previous row's image while loading or after a failure.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.empty)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .dontAnimate()
                .dontTransform();


        Glide.with(context).load(imageUrls.get(position)).apply(options).into(holder.image);
        // For example, a players value of "10" gives the title "10 player".
        holder.title.setText(players.get(position)+" player");
        holder.prizeRupee.setText(DatabaseHelper.newBuilder("₹ ").append(prizeRupees.get(position)).toString());
        holder.prizeCoin.setText(prizeCoins.get(position));
        holder.entryFeesView.setText(entryFees.get(position));
        holder.time.setText((details.get(position)));

        // Every branch sets visibility and label explicitly, because a recycled holder keeps
        // whatever the previous row set. For example, joined at 3 gives Play, joined at 6 gives
        // Rejoin, and unjoined at 3 gives Join.
        if(joinedFlags.get(position) && (position<5) && position!=0){

            holder.entryFeesView.setVisibility(View.GONE);
            holder.dash.setVisibility(View.GONE);

            holder.coin.setVisibility(View.GONE);
            holder.playLabel.setText("Play");


        }else if(!joinedFlags.get(position)){

            holder.entryFeesView.setVisibility(View.VISIBLE);
            holder.dash.setVisibility(View.VISIBLE);
            holder.coin.setVisibility(View.VISIBLE);
            holder.playLabel.setText("Join");
           holder.entryFeesView.setText(entryFees.get(position));
        }else {
            holder.entryFeesView.setVisibility(View.VISIBLE);
            holder.dash.setVisibility(View.VISIBLE);
            holder.coin.setVisibility(View.VISIBLE);
            holder.playLabel.setText("Rejoin");
            holder.entryFeesView.setText(entryFees.get(position));
        }
        // A new listener is made on each bind, capturing this position; it reads the lists again
        // when tapped.
        holder.playButton.setOnClickListener(new JoinClickListener(this, position));

       holder.infoIcon.setOnClickListener(new RulesClickListener(this, position));

    }


    /**
     * Called only after a committed fee payment; it increments
     * Leaderboard_count/<contestId>/count.
     */
    public void updateLeaderboardCount(final int position) {
        DatabaseReference coun = DatabaseHelper.rootChild("Leaderboard_count").child(contestIds.get(position)).child("count");
       // adds one to the count in a transaction, so joins at the same time are each counted
       coun.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {

                Integer score = mutableData.getValue(Integer.class);
                // A missing count starts at 1, so the first join stores 1 and an existing 7
                // becomes 8; Firebase reruns doTransaction if the node changed in between.
                mutableData.setValue(score == null ? 1 : score + 1);
                return Transaction.success(mutableData);
            }

            // The outcome is ignored, so a failed increment leaves the join, which has already
            // been written, in place.
            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot currentData) {

            }
        });

    }

    /**
     * Shows the cached balance and the fee. Payment starts only from the join button; the close
     * button, the back key or a tap outside drop the join with nothing charged.
     */
    public void showJoinConfirm(final int entryFees, final int position) {

        final Dialog confirmDialog = new Dialog(context);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.dialog_confirm);

        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.setCancelable(true);

        TextView total=confirmDialog.findViewById(R.id.Total_game_balance);
        TextView entry=confirmDialog.findViewById(R.id.Entry_Fees);

        // This is the static value held in GameStatusActivity and is not re-read from the database
        // here.
        total.setText(String.valueOf(GameStatusActivity.gameAmount));
        entry.setText(DatabaseHelper.newBuilder("").append(String.valueOf(entryFees)).append(" GamePoint").toString());



        confirmDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                confirmDialog.dismiss();
            }
        });
        confirmDialog.findViewById(R.id.joinButton).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                // The charge is asynchronous. This call returns at once, and the transaction's
                // onComplete later dismisses the progress dialog and shows the result.
                updateScore("minus",entryFees,position);
                confirmDialog.dismiss();

                // A single non-cancelable ProgressDialog is reused for every join, so the user
                // waits for the transaction callback.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Wait...");

                }
                progressDialog.show();
            }
        });

        confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    return true;
                }
                return false;
            }});
        confirmDialog.show();
    }

    /**
     * Shown both when the balance check at tap time fails and when the fee transaction fails or
     * finds no balance.
     */
    public final void showLowBalanceDialog() {

        AlertDialog.Builder builder=new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Low Balance");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Shown only after the fee has committed and the join has been written.
     */
    public final void showJoinedDialog() {

        AlertDialog.Builder builder=new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Joined Succed");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();}
        });

        builder.show();
    }


    /**
     * Adds or subtracts Price from the Game_Amount balance inside a Firebase transaction. action
     * is expected to be "plus" or "minus"; any other value commits the balance as read and still
     * completes as a join in onComplete.
     */
    public void updateScore(final String action, final int Price, final int position) {
        gameScore = FirebaseDatabase.getInstance().getReference("Score");
       gameScore = DatabaseHelper.childRef(gameScore, "Game_Amount");

       gameScore.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {

                Integer currency = mutableData.getValue(Integer.class);

                // A null read, meaning the node is absent or not yet cached locally, commits with
                // no value. Firebase retries with the server value if one exists; if the node
                // stays absent, onComplete gets a snapshot that does not exist and reports low
                // balance.
                if (currency == null) {
                    return Transaction.success(mutableData);
                }
                if (action.equals("plus")) {
                    mutableData.setValue(currency += Price);

                } else if (action.equals("minus")) {
                    // For example, a balance of 500 with a fee of 100 stores 400.
                    mutableData.setValue(currency -= Price);

                }
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot currentData) {
                // a failed or uncommitted payment, or no balance to pay from, joins nothing
                if (databaseError != null || !committed || !currentData.exists()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showLowBalanceDialog();
                    return;
                }

                // Replacing the entry in place keeps the list size and every other position
                // unchanged; notifyDataSetChanged then rebinds the card with its joined label.
                joinedFlags.remove(position);
                joinedFlags.add(position, true);
                notifyDataSetChanged();

                // The leaderboard row, the dialog and the count update run only on this committed
                // path, so a failed payment writes none of them.
                joinContest(contestIds.get(position),position);
                showJoinedDialog();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                updateLeaderboardCount(position);
            }
        });
    }

    /**
     * Records the join as "true" under user_joind_contest/<uid>/<contestId>, then adds a
     * PlayerScore row with score 0 under Leaderboard/<contestId>.
     */
    public void joinContest(final String contestId, final int position) {

        DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference().child("Leaderboard").child(contestId);

        // push() here only generates a unique key on the client and writes nothing at that nested
        // path; the key becomes the row key in the first branch below.
        final String key = dbRef.child("Leaderboard").child(contestId).push().getKey();

        DatabaseHelper.rootChild("user_joind_contest").child(GameStatusActivity.getCurrentUserId()).child(contestId).setValue("true");
        // positions 1 to 4 are keyed by the user id, the others by a new push key
        if(position==0||position>=5){

            String userName = GameStatusActivity.userFullName;
            String profileImage = GameStatusActivity.userProfileImage;
            String uid = GameStatusActivity.getCurrentUserId();


            pendingEntries=new HashMap<>();
            PlayerScore leaderboardRow = new PlayerScore(userName, profileImage, 0, uid);


            // The map is new and holds a single entry, so put returns null and updateChildren
            // always runs, merging this row without touching other players' rows.
            previousEntry =  pendingEntries.put(key, leaderboardRow);
            if (previousEntry == null) {
                dbRef.updateChildren(pendingEntries);

            }


        }else {

            String userName = GameStatusActivity.userFullName;
            String profileImage = GameStatusActivity.userProfileImage;
            String uid = GameStatusActivity.getCurrentUserId();

            pendingEntries=new HashMap<>();
            PlayerScore leaderboardRow = new PlayerScore(userName, profileImage, 0, uid);


            // Because the row is keyed by uid, joining again overwrites the same row and resets
            // its score to 0, while the push-keyed branch adds a new row on each join.
            previousEntry =  pendingEntries.put(uid, leaderboardRow);
            if (previousEntry == null) {
                dbRef.updateChildren(pendingEntries);

            }
        }



    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_event, parent, false);
        return new ContestViewHolder(view);
    }

    /**
     * The row count depends on names alone; the other lists must be at least this long.
     */
    @Override
    public int getItemCount() {

        return names.size();
    }
}
