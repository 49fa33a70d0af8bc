package d.d.a.e;

import app.crashlytics.report.b_2;

/**
 * The crash-reporting core kit, one of the three that d.d.a.a_2 bundles; it has no background work.
 */
public class b0 extends b_2 {
    @Override
    public String j() {
        return "com.crashlytics.sdk.android:crashlytics-core";
    }
}
