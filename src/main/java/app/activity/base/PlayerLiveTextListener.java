/*
 * Uses the child count of the watched node as the live player total, stores it on the GameActivity
 * and updates the player text, with the same code as PlayerLiveCountListener.
 */
package app.activity.base;

import com.zentelix.spinandearn.activity.GameActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class PlayerLiveTextListener implements ValueEventListener {
    public final GameActivity activity;

    public PlayerLiveTextListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing node has no children, so the count and the text become 0.
        activity.livePlayerCount = dataSnapshot.getChildrenCount();
        activity.totalPlayerText.setText(("") + String.valueOf(activity.livePlayerCount) + " Player Live");
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
