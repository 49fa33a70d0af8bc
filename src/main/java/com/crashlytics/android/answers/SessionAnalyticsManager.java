package com.crashlytics.android.answers;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Session analytics controller: records each lifecycle event with its activity's class name and counts the times
 * the app went to the background.
 */
public class SessionAnalyticsManager {
    /**
     * Copy-on-write: each add copies the list, and readers iterate over a snapshot.
     */
    public final List<SessionEvent.Builder> events = new CopyOnWriteArrayList<>();
    public int backgroundCount;

    /**
     * Stores only the activity's fully qualified class name, never the activity itself.
     */
    public void onLifecycle(Activity activity, SessionEvent.Type type) {
        events.add(new SessionEvent.Builder(type, activity.getClass().getName()));
    }

    public void onBackground() {
        backgroundCount++;
    }
}
