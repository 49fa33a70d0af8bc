package com.zentelix.spinandearn;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.support.v4.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import app.pool.FactoryPools;
import app.pool.StateHolder;
import d.d.a.c.*;
import e.a.a.a.p.b.s;

/** The crash-reporting pieces (d/d/a) and FactoryPools: nothing in the app starts them; their public calls. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportingPiecesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sessionMetadataComesFromTheIdManagerWithAFreshUuid() {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        s ids = new s(context);
        ids.deviceIdentifiers.put(s.a_2.FONT_TOKEN, "font-7");
        ids.advertisingInfo = new e.a.a.a.p.b.b_2(true);
        c0 collector = new c0(context, ids, "com.zentelix.spinandearn", "1.4");
        a0 first = collector.a(), second = collector.a();
        assertEquals(ids.f, first.installationId);
        assertEquals("a1b2c3", first.hardwareId);
        assertEquals(Boolean.TRUE, first.limitAdTrackingEnabled);
        assertEquals("font-7", first.fontToken);
        assertEquals("com.android.vending", first.installerPackageName);
        assertEquals(ids.g() + "/" + ids.f(), first.osVersion);
        assertEquals(ids.e(), first.deviceModel);
        assertEquals("com.zentelix.spinandearn", first.appIdentifier);
        assertEquals("1.4", first.versionName);
        assertNotEquals(first.executionId, second.executionId);
        ids.c = false;
        assertNull(collector.a().limitAdTrackingEnabled);
    }

    @Test
    public void lifecycleCallbacksRecordEventsAndScheduleOneBackgroundCheckPerPause() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        x controller = new x();
        j detector = new j(executor);
        e_2 callbacks = new e_2(controller, detector);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        callbacks.d(activity);
        callbacks.c(activity);
        callbacks.b(activity);
        ScheduledFuture<?> check = detector.d.get();
        assertNotNull(check);
        callbacks.b(activity);
        assertSame(check, detector.d.get());
        callbacks.c(activity);
        assertTrue(check.isCancelled());
        assertNull(detector.d.get());
        callbacks.b(activity);
        assertNotNull(detector.d.get());
        callbacks.e(activity);
        assertEquals(7, controller.a.size());
        z.c_2[] expected = {z.c_2.START, z.c_2.RESUME, z.c_2.PAUSE, z.c_2.PAUSE, z.c_2.RESUME, z.c_2.PAUSE, z.c_2.STOP};
        for (int n = 0; n < 7; n++) {
            assertEquals(expected[n], controller.a.get(n).a);
            assertEquals(Activity.class.getName(), controller.a.get(n).b);
        }
        x other = new x();
        detector.b.addAll(Arrays.asList(controller, other));
        new i(detector).run();
        assertNull(detector.d.get());
        assertEquals(1, controller.b);
        assertEquals(1, other.b);
        executor.shutdownNow();
    }

    @Test
    public void kitsMeasurementAndDisabledStrategy() throws Exception {
        assertNull(h_2.a(context));
        k disabled = new k();
        disabled.a(new z.b_2(z.c_2.START, "Main"));
        disabled.a();
        disabled.c();
        disabled.d();
        disabled.a(new e.a.a.a.p.g.b_2(), "session-1");
        assertFalse(disabled.b());
        d.d.a.a_2 kit = new d.d.a.a_2();
        assertEquals("com.crashlytics.sdk.android:crashlytics", kit.j());
        assertEquals("2.10.1.34", kit.n());
        assertEquals(3, kit.i.size());
    }

    static class Pooled implements FactoryPools.Poolable {
        final StateHolder.DefaultStateHolder state = new StateHolder.DefaultStateHolder();

        public StateHolder getStateHolder() {
            return state;
        }
    }

    @Test
    public void factoryPoolsCreateResetAndReuse() {
        ShadowLog.setLoggable("FactoryPools", Log.VERBOSE);
        Pools.Pool<List<String>> lists = FactoryPools.createListPool();
        List<String> list = lists.acquire();
        list.add("a");
        assertTrue(lists.release(list));
        assertTrue(list.isEmpty());
        assertSame(list, lists.acquire());
        assertNotSame(list, lists.acquire());

        Pools.Pool<Pooled> pool = FactoryPools.createPool(1, Pooled::new);
        Pooled one = pool.acquire(), two = pool.acquire();
        assertNotSame(one, two);
        assertFalse(one.state.inPool);
        assertTrue(pool.release(one));
        assertTrue(one.state.inPool);
        assertFalse(pool.release(two));
        assertTrue(two.state.inPool);
        assertSame(one, pool.acquire());
        assertFalse(one.state.inPool);
    }
}
