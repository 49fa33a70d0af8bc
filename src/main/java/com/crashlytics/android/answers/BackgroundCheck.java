/*
 * Runs when a scheduled check fires: it first clears the pending slot in BackgroundManager, then
 * tells every listener the app went to the background.
 */
package com.crashlytics.android.answers;


public class BackgroundCheck implements Runnable {
    public final BackgroundManager backgroundManager;

    public BackgroundCheck(BackgroundManager owner) {
        this.backgroundManager = owner;
    }

    public void run() {
        this.backgroundManager.backgroundFutureRef.set(null);
        for (SessionAnalyticsManager listener : this.backgroundManager.listeners) {
            listener.onBackground();
        }
    }
}
