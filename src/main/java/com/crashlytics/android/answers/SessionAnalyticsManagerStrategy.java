package com.crashlytics.android.answers;

/**
 * Analytics strategy; DisabledSessionAnalyticsManagerStrategy is the disabled one.
 */
public interface SessionAnalyticsManagerStrategy {
}
