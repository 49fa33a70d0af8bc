/*
 * Copies the Live child of the watched node into the shared static GameStatusActivity.liveCount on
 * every change; a missing node leaves the old count, and cancellation is ignored.
 */
package app.activity.base;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class LiveCountListener implements ValueEventListener {
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            GameStatusActivity.liveCount = dataSnapshot.child("Live").getValue(Integer.class);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // ignored
    }
}
