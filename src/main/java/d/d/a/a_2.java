package d.d.a;

import app.crashlytics.report.b_2;
import d.d.a.e.b0;

import e.a.a.a.l;
import e.a.a.a.m;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class a_2 extends l implements m {
    public final Collection<? extends l> i;

    /**
     * Bundles three kits into a fixed, read-only collection built once per instance.
     */
    public a_2() {
        super();
        b_2 reportKit = new b_2();
        d.d.a.d.a_2 analyticsKit = new d.d.a.d.a_2();
        b0 thirdKit = new b0();
        this.i = Collections.unmodifiableCollection(
                Arrays.asList(new l[]{reportKit, analyticsKit, thirdKit}));
    }

    @Override
    public String j() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    /**
     * Version string returned alongside the identifier from j().
     */
    @Override
    public String n() {
        return "2.10.1.34";
    }

    @Override
    public Object i() {
        return null;
    }
}
