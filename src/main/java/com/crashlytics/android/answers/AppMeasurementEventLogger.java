/*
 * Reaches an AppMeasurement class without a compile-time dependency. A static factory finds the
 * class, its singleton and its internal log method by reflection, and the instance then forwards
 * each event through that method.
 */
package com.crashlytics.android.answers;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;

public class AppMeasurementEventLogger {
    public final Object appMeasurement;
    public final Method logEventMethod;

    public AppMeasurementEventLogger(Object appMeasurement, Method logEventMethod) {
        this.appMeasurement = appMeasurement;
        this.logEventMethod = logEventMethod;
    }

    // Resolves AppMeasurement by reflection; returns null when it is not available.
    public static AppMeasurementEventLogger getEventLogger(Context context) {
        // Each of the three lookups swallows its exception and returns null at the first failure,
        // so callers must check the result.
        Class cls = null;
        try {
            cls = context.getClassLoader().loadClass("com.google.android.gms.measurement.AppMeasurement");
        } catch (Exception e) {
        }
        if (cls == null) {
            return null;
        }
        Object obj = null;
        try {
            obj = cls.getDeclaredMethod("getInstance", new Class[]{Context.class}).invoke(cls, new Object[]{context});
        } catch (Exception e2) {
        }
        if (obj == null) {
            return null;
        }
        Method method = null;
        try {
            method = cls.getDeclaredMethod("logEventInternal", new Class[]{String.class, String.class, Bundle.class});
        } catch (Exception e3) {
        }
        if (method == null) {
            return null;
        }
        return new AppMeasurementEventLogger(obj, method);
    }

    /**
     * Any invocation failure is ignored, so an event can be dropped without notice.
     */
    public void logEvent(String origin, String name, Bundle params) {
        try {
            this.logEventMethod.invoke(this.appMeasurement, new Object[]{origin, name, params});
        } catch (Exception e) {
        }
    }
}
