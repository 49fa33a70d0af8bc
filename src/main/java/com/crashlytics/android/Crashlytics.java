/*
 * Groups three sub-kits into one kit. The constructor creates Answers, Beta and CrashlyticsCore
 * and exposes them as an unmodifiable collection, while this kit reports its own identifier and
 * version and does no background work.
 */
package com.crashlytics.android;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.beta.Beta;
import com.crashlytics.android.core.CrashlyticsCore;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.KitGroup;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class Crashlytics extends Kit implements KitGroup {
    public final Collection<? extends Kit> kits;

    public Crashlytics() {
        super();
        Answers answers = new Answers();
        Beta beta = new Beta();
        CrashlyticsCore core = new CrashlyticsCore();
        // Arrays.asList already fixes the size, and the wrapper also hides List methods, so the
        // kit set cannot change through this field.
        this.kits = Collections.unmodifiableCollection(
                Arrays.asList(new Kit[]{answers, beta, core}));
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    /**
     * Version string returned alongside the identifier from getIdentifier().
     */
    @Override
    public String getVersion() {
        return "2.10.1.34";
    }

    @Override
    public Object doInBackground() {
        return null;
    }
}
