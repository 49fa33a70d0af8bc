/*
 * Turns the stored game start time into the screen's game window. It sets the activity's start
 * time and the milliseconds left, and shows the date and a start-to-end time range in the
 * Asia/Kolkata zone. It then starts the activity's countdown.
 */
package app.activity.base;

import com.zentelix.spinandearn.activity.GameActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GameTimeWindowListener implements ValueEventListener {
    public final GameActivity activity;

    public GameTimeWindowListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            long timeInMillis = dataSnapshot.child("Time").getValue(long.class);
            activity.liveStartTime = timeInMillis;
            // the game window ends 14,300,000 ms after its start
            long endTime = 14300000L + timeInMillis;
            long sysCurr = GameStatusActivity.serverGameTime;
            SimpleDateFormat formatDate = new SimpleDateFormat("dd-MM-yyyy");
            // The date and the hh:mm texts all use India time.
            formatDate.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            String start = formatDate.format(new Date(timeInMillis));
            Date startDate = new Date(timeInMillis);
            // 12-hour clock with an AM/PM marker.
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
            formatter.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            String startTime = formatter.format(startDate);
            String endTime1 = formatter.format(new Date(endTime));
            // Remaining time is measured from the shared serverGameTime, not the device clock. For
            // example, start 1,000,000 and serverGameTime 5,000,000 give end 15,300,000 and
            // remaining 10,300,000 ms.
            activity.remainingTime = endTime - GameStatusActivity.serverGameTime;
            activity.dateText.setText(start);
            activity.timeText.setText(startTime + " -To- " + endTime1);
            // Called last, so the countdown sees the remainingTime and liveStartTime values just
            // set.
            activity.startCountdown();
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
