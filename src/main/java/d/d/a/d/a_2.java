package d.d.a.d;

import app.crashlytics.report.b_2;

/**
 * The crash-reporting analytics kit, one of the three that d.d.a.a_2 bundles; it has no background work.
 */
public class a_2 extends b_2 {
    @Override
    public String j() {
        return "com.crashlytics.sdk.android:crashlytics-analytics";
    }
}
