/*
 * Base activity that copies game settings from the Realtime Database into static fields shared
 * with the listener classes, and owns a lazily built loading dialog. Listeners are added through
 * keepListener, which records each query with its listener in two index-aligned lists so onDestroy
 * can detach them all. loadGameTime and loadGameAmount each keep one listener attached until the
 * activity is destroyed.
 */
package app.activity.base;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import app.shared.util.helper.DatabaseHelper;

import java.util.ArrayList;

public class GameStatusActivity extends AppCompatActivity {

    /**
     * Requires a signed-in user: FirebaseAuth's getCurrentUser returns null otherwise, and the
     * getUid call then throws.
     */
    public static String getCurrentUserId() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /**
     * These are static, so their values outlive a single activity instance and are read by other
     * classes; the game-window listener reads serverGameTime.
     */
    public static long serverTime = 0, serverGameTime = 0;
    public static int gameAmount,liveCount;
    public static String userProfileImage = "", userFullName = "";
    public ProgressDialog progressDialog;
    public int dialogStyle = 1;
    // The database listeners this screen adds, each with its query, removed in onDestroy.
    public ArrayList<Query> listenedQueries = new ArrayList<>();
    public ArrayList<ValueEventListener> queryListeners = new ArrayList<>();

    /**
     * The listener is attached first, then the pair is appended to both lists at the same index;
     * any other way of filling the lists would misalign the removal loop in onDestroy.
     */
    public void keepListener(Query query, ValueEventListener listener) {
        query.addValueEventListener(listener);
        listenedQueries.add(query);
        queryListeners.add(listener);
    }

    public void loadGameTime() {
        Query mGameTimeRef = DatabaseHelper.childQuery(DatabaseHelper.rootRef("Checkin"), "Game_Time");
        ValueEventListener mGameTimeListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    serverGameTime = dataSnapshot.child("Game_Time").getValue(long.class);

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // The listener is removed in onDestroy.
        keepListener(mGameTimeRef, mGameTimeListener);
    }

    public void loadGameAmount() {
        FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
        Query mGameAmountRef = DatabaseHelper.childQuery(DatabaseHelper.rootRef("Score"), "Game_Amount");
        ValueEventListener mGameAmountListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    gameAmount = dataSnapshot.child("Game_Amount").getValue(Integer.class);
                } else {
                    // With no amount stored, this writes the default 25; that write changes the
                    // watched data, so this listener fires again and takes the exists branch.
                    DatabaseHelper.childForWrite(mDatabase.getReference("Score"), "Game_Amount").setValue(25);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        keepListener(mGameAmountRef, mGameAmountListener);
    }

    @Override
    protected void onDestroy() {
        for (int i = 0; i < listenedQueries.size(); i++) {
            listenedQueries.get(i).removeEventListener(queryListeners.get(i));
        }
        super.onDestroy();
    }

    public void resetCheckin() {
        // ServerValue.TIMESTAMP is replaced by the server's clock in milliseconds when the write
        // is applied, so the stored time does not come from the device clock.
        DatabaseHelper.childForWrite(DatabaseHelper.rootRef("Checkin"), "Game_Time").setValue(ServerValue.TIMESTAMP);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        // Built once and then reused; it cannot be cancelled by the user, so hideProgress must be
        // called to close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(GameStatusActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
        }
        progressDialog.show();
    }
}
