/*
 * Accepts events, settings and the calls a, c and d, and drops them all; nothing is stored, so any
 * instance is interchangeable with another.
 */
package com.crashlytics.android.answers;

import io.fabric.sdk.android.services.settings.AnalyticsSettingsData;

import java.io.IOException;

/**
 * No-op implementation; rollFileOver() always reports false and every other call does nothing.
 */
public class DisabledSessionAnalyticsManagerStrategy implements SessionAnalyticsManagerStrategy {
    public DisabledSessionAnalyticsManagerStrategy() {
    }

    public void processEvent(SessionEvent.Builder lifecycleEvent) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    /**
     * Declares IOException yet never throws it.
     */
    public boolean rollFileOver() throws IOException {
        return false;
    }

    public void setAnalyticsSettingsData(AnalyticsSettingsData eventTransform, String sessionId) {
    }
}
