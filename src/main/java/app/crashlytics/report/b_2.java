package app.crashlytics.report;

import e.a.a.a.l;

/**
 * The crash-reporting report kit, one of the three that d.d.a.a_2 bundles; it has no background work.
 */
public class b_2 extends l {
    @Override
    public String j() {
        return "com.crashlytics.sdk.android:crashlytics-report";
    }

    @Override
    public String n() {
        return "2.10.1.34";
    }

    @Override
    public Object i() {
        return null;
    }
}
