package com.crashlytics.android.answers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Background detector: a pause schedules a check on the executor (AnswersLifecycleCallbacks), which tells the
 * listeners that the app went to the background (BackgroundCheck). flushOnBackground enables the check, inBackground
 * marks that one was scheduled for the current pause, backgroundFutureRef holds it.
 */
public class BackgroundManager {
    public final ScheduledExecutorService executorService;
    /**
     * Copy-on-write, so BackgroundCheck can iterate on the executor thread while listeners are
     * added elsewhere.
     */
    public final List<SessionAnalyticsManager> listeners = new CopyOnWriteArrayList<>();
    /**
     * On by default. When false, a pause schedules no check.
     */
    public boolean flushOnBackground = true;
    /**
     * Holds at most one pending check. Null means none is scheduled.
     */
    public final AtomicReference<ScheduledFuture<?>> backgroundFutureRef = new AtomicReference<>();
    public boolean inBackground;

    public BackgroundManager(ScheduledExecutorService executor) {
        this.executorService = executor;
    }
}
