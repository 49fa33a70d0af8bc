/*
 * Feeds activity lifecycle events to the session analytics manager and drives the background
 * detector. When enabled, each pause schedules a BackgroundCheck five seconds later on the shared
 * executor, and a resume before then cancels it and clears the flag. The state lives in
 * BackgroundManager: inBackground blocks a second schedule until the next resume, and
 * backgroundFutureRef holds the pending check. Create, save-state and destroy events are ignored.
 */
package com.crashlytics.android.answers;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import io.fabric.sdk.android.ActivityLifecycleManager;
import io.fabric.sdk.android.Fabric;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AnswersLifecycleCallbacks extends ActivityLifecycleManager.Callbacks {
    public final SessionAnalyticsManager analyticsManager;
    public final BackgroundManager backgroundManager;

    public AnswersLifecycleCallbacks(SessionAnalyticsManager analyticsManager, BackgroundManager backgroundManager) {
        this.analyticsManager = analyticsManager;
        this.backgroundManager = backgroundManager;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
        this.analyticsManager.onLifecycle(activity, SessionEvent.Type.START);
    }

    public void onActivityResumed(Activity activity) {
        this.analyticsManager.onLifecycle(activity, SessionEvent.Type.RESUME);
        backgroundManager.inBackground = false;
        // Takes and clears the pending check in one atomic step; cancel(false) does not interrupt
        // a check that has already started running.
        ScheduledFuture pending = backgroundManager.backgroundFutureRef.getAndSet(null);
        if (pending != null) {
            pending.cancel(false);
        }
    }

    public void onActivityPaused(Activity activity) {
        this.analyticsManager.onLifecycle(activity, SessionEvent.Type.PAUSE);
        // Schedule the background check once per pause
        if (backgroundManager.flushOnBackground && !backgroundManager.inBackground) {
            backgroundManager.inBackground = true;
            try {
                // Example: a pause at 0 s and a resume at 3 s cancels the check, while with no
                // resume it runs at 5 s and notifies the listeners.
                backgroundManager.backgroundFutureRef.compareAndSet(null, backgroundManager.executorService.schedule(new BackgroundCheck(backgroundManager), 5000L, TimeUnit.MILLISECONDS));
            } catch (RejectedExecutionException ex) {
                if (Fabric.getLogger().isLoggable("Answers", Log.DEBUG)) {
                    Log.d("Answers", "Failed to schedule background detector", ex);
                }
            }
        }
    }

    public void onActivityStopped(Activity activity) {
        this.analyticsManager.onLifecycle(activity, SessionEvent.Type.STOP);
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
