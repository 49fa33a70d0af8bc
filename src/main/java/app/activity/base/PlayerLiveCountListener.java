/*
 * Counts the watched node's children as the number of live players, stores that count on the
 * GameActivity and shows it as text.
 */
package app.activity.base;

import com.zentelix.spinandearn.activity.GameActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class PlayerLiveCountListener implements ValueEventListener {
    public final GameActivity activity;

    public PlayerLiveCountListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // There is no exists check, so a missing node gives 0; for example, 7 children show "7
        // Player Live".
        activity.livePlayerCount = dataSnapshot.getChildrenCount();
        activity.totalPlayerText.setText(("") + String.valueOf(activity.livePlayerCount) + " Player Live");
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
