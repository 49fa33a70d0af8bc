package app.activity.base;

import com.zentelix.spinandearn.activity.GameActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Writes the live game's Live into GameActivity's static gameIndex (not the hourly liveCount); the activity argument is not kept.
 */
public class GameLiveStaticListener implements ValueEventListener {
    public GameLiveStaticListener(GameActivity activity) {
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            GameActivity.gameIndex = dataSnapshot.child("Live").getValue(Integer.class);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
