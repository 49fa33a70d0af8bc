/*
 * Stores the UserProfileImage child of the watched node in the shared static
 * GameStatusActivity.userProfileImage on each change; a missing node keeps the previous value and
 * cancellation is ignored.
 */
package app.activity.base;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class UserProfileImageListener implements ValueEventListener {
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            GameStatusActivity.userProfileImage = dataSnapshot.child("UserProfileImage").getValue(String.class);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // ignored
    }
}
