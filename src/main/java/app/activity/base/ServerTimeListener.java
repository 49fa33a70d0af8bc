/*
 * Stores the Time child of the watched node in the shared static GameStatusActivity.serverTime on
 * each change; a missing node keeps the previous value and cancellation does nothing.
 */
package app.activity.base;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class ServerTimeListener implements ValueEventListener {
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            GameStatusActivity.serverTime = dataSnapshot.child("Time").getValue(long.class);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // ignored
    }
}
