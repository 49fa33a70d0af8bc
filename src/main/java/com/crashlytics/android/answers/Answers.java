package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

/**
 * The crash-reporting report kit, one of the three that Crashlytics bundles; it has no background work.
 */
public class Answers extends Kit {
    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics-report";
    }

    @Override
    public String getVersion() {
        return "2.10.1.34";
    }

    /**
     * Returns null, so there is no background work. Beta and CrashlyticsCore inherit this.
     */
    @Override
    public Object doInBackground() {
        return null;
    }
}
