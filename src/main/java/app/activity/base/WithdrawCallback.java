/*
 * Applies the configured minimum withdrawal amount, delivered by a Firebase value listener, to a
 * WithdrawActivity. If the node is absent, it writes a default amount to the database instead.
 * Every path, including cancellation, ends with refreshMinimumText.
 */
package app.activity.base;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.zentelix.spinandearn.activity.WithdrawActivity;

import app.ads.DatabaseHelper;

public class WithdrawCallback implements ValueEventListener {

    public final WithdrawActivity activity;

    public WithdrawCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists())
        {
            int minimum_amount = dataSnapshot.child("Amount2").getValue(Integer.class).intValue();
            // The activity stores one less than the configured amount, so with Amount2 set to
            // 20000 it holds 19999 while the label still shows 20000.
            activity.minimumAmount = (minimum_amount-1);
            activity.minimumAmountText.setText(DatabaseHelper.newBuilder("Minimium Withdraw Amount is :-").append(String.valueOf(minimum_amount)).toString());
            activity.refreshMinimumText();
        }else {
            // Only the database is seeded here; minimumAmount and the label are not changed by
            // this call.
            activity.userRoot.getReference("Minimium-Widthdraw").child("Amount2").setValue(20000);
            activity.refreshMinimumText();
        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        activity.refreshMinimumText();
    }
}
