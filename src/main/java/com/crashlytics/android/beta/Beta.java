package com.crashlytics.android.beta;

import com.crashlytics.android.answers.Answers;

/**
 * The crash-reporting analytics kit, one of the three that Crashlytics bundles; it has no background work.
 */
public class Beta extends Answers {
    /**
     * Only the identifier differs. The version and doInBackground come from Answers.
     */
    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics-analytics";
    }
}
