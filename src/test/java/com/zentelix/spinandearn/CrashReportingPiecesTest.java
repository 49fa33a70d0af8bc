/*
 * Exercises the bundled crash-reporting analytics classes and the object pools directly under
 * Robolectric, without the app's test base. Session metadata is gathered from an IdManager whose
 * fields the test sets by hand. Activity lifecycle callbacks are turned into recorded session
 * events and into a single pending background check held by BackgroundManager. The test also
 * covers the disabled strategy's no-op calls and the kit's identity. Last, it checks how
 * FactoryPools clears, marks and reuses released objects.
 */
package com.zentelix.spinandearn;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.support.v4.util.Pools;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.AnswersLifecycleCallbacks;
import com.crashlytics.android.answers.AppMeasurementEventLogger;
import com.crashlytics.android.answers.BackgroundCheck;
import com.crashlytics.android.answers.BackgroundManager;
import com.crashlytics.android.answers.DisabledSessionAnalyticsManagerStrategy;
import com.crashlytics.android.answers.SessionAnalyticsManager;
import com.crashlytics.android.answers.SessionEvent;
import com.crashlytics.android.answers.SessionEventMetadata;
import com.crashlytics.android.answers.SessionMetadataCollector;
import io.fabric.sdk.android.services.common.AdvertisingInfo;
import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.settings.AnalyticsSettingsData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.pool.FactoryPools;
import app.pool.StateHolder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/** The crash-reporting pieces (com.crashlytics.android) and FactoryPools: nothing in the app starts them; their public calls. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportingPiecesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sessionMetadataComesFromTheIdManagerWithAFreshUuid() {
        // Seeding the Android ID and the installer package lets the collected hardware ID and
        // installer name be compared with known values.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        IdManager ids = new IdManager(context);
        // The font token and the ad-tracking info are set straight on the IdManager's fields; the
        // collector copies them into the metadata.
        ids.deviceIdentifiers.put(IdManager.DeviceIdentifierType.FONT_TOKEN, "font-7");
        ids.advertisingInfo = new AdvertisingInfo(true);
        SessionMetadataCollector collector = new SessionMetadataCollector(context, ids, "com.zentelix.spinandearn", "1.4");
        SessionEventMetadata first = collector.getMetadata(), second = collector.getMetadata();
        assertEquals(ids.getAppInstallIdentifier(), first.installationId);
        assertEquals("a1b2c3", first.hardwareId);
        assertEquals(Boolean.TRUE, first.limitAdTrackingEnabled);
        assertEquals("font-7", first.fontToken);
        assertEquals("com.android.vending", first.installerPackageName);
        assertEquals(ids.getOsVersionString(), first.osVersion);
        assertEquals(ids.getModelName(), first.deviceModel);
        assertEquals("com.zentelix.spinandearn", first.appIdentifier);
        assertEquals("1.4", first.versionName);
        // Every getMetadata call makes a new execution ID, while the other fields come from the
        // same IdManager.
        assertNotEquals(first.executionId, second.executionId);
        ids.collectHardwareIds = false;
        // With hardware-ID collection turned off, the ad-tracking flag comes back null instead of
        // TRUE.
        assertNull(collector.getMetadata().limitAdTrackingEnabled);
    }

    @Test
    public void lifecycleCallbacksRecordEventsAndScheduleOneBackgroundCheckPerPause() {
        // A real single-thread scheduler makes the background check an actual ScheduledFuture that
        // can be cancelled; the scheduler is shut down at the end.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        SessionAnalyticsManager controller = new SessionAnalyticsManager();
        BackgroundManager detector = new BackgroundManager(executor);
        AnswersLifecycleCallbacks callbacks = new AnswersLifecycleCallbacks(controller, detector);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        callbacks.onActivityStarted(activity);
        callbacks.onActivityResumed(activity);
        callbacks.onActivityPaused(activity);
        ScheduledFuture<?> check = detector.backgroundFutureRef.get();
        assertNotNull(check);
        callbacks.onActivityPaused(activity);
        // A second pause while a check is pending keeps the same future and schedules no other.
        assertSame(check, detector.backgroundFutureRef.get());
        callbacks.onActivityResumed(activity);
        // Resuming cancels the pending check and clears the reference, so the next pause schedules
        // a fresh one.
        assertTrue(check.isCancelled());
        assertNull(detector.backgroundFutureRef.get());
        callbacks.onActivityPaused(activity);
        assertNotNull(detector.backgroundFutureRef.get());
        callbacks.onActivityStopped(activity);
        // Each of the seven callbacks, the repeated pause included, records one event, in call
        // order.
        assertEquals(7, controller.events.size());
        SessionEvent.Type[] expected = {SessionEvent.Type.START, SessionEvent.Type.RESUME, SessionEvent.Type.PAUSE, SessionEvent.Type.PAUSE, SessionEvent.Type.RESUME, SessionEvent.Type.PAUSE, SessionEvent.Type.STOP};
        for (int n = 0; n < 7; n++) {
            assertEquals(expected[n], controller.events.get(n).type);
            assertEquals(Activity.class.getName(), controller.events.get(n).activityName);
        }
        SessionAnalyticsManager other = new SessionAnalyticsManager();
        // Both managers are registered as background listeners.
        detector.listeners.addAll(Arrays.asList(controller, other));
        // Running the check directly, instead of waiting for the scheduler, clears the pending
        // reference and notifies each listener exactly once.
        new BackgroundCheck(detector).run();
        assertNull(detector.backgroundFutureRef.get());
        assertEquals(1, controller.backgroundCount);
        assertEquals(1, other.backgroundCount);
        executor.shutdownNow();
    }

    @Test
    public void kitsMeasurementAndDisabledStrategy() throws Exception {
        // The test context gives no event logger, so the call returns null.
        assertNull(AppMeasurementEventLogger.getEventLogger(context));
        DisabledSessionAnalyticsManagerStrategy disabled = new DisabledSessionAnalyticsManagerStrategy();
        disabled.processEvent(new SessionEvent.Builder(SessionEvent.Type.START, "Main"));
        disabled.a();
        disabled.c();
        disabled.d();
        disabled.setAnalyticsSettingsData(new AnalyticsSettingsData(), "session-1");
        // Every call on the disabled strategy returns without effect or exception, and rolling the
        // file over reports false.
        assertFalse(disabled.rollFileOver());
        Crashlytics kit = new Crashlytics();
        assertEquals("com.crashlytics.sdk.android:crashlytics", kit.getIdentifier());
        assertEquals("2.10.1.34", kit.getVersion());
        // The kit holds three sub-kits.
        assertEquals(3, kit.kits.size());
    }

    /**
     * The smallest possible Poolable: its DefaultStateHolder exposes the inPool flag that the pool
     * sets on release and clears on acquire.
     */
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
        // Releasing a list clears its contents before the pool keeps it.
        assertTrue(list.isEmpty());
        assertSame(list, lists.acquire());
        // The pool now holds nothing, so another acquire builds a new list.
        assertNotSame(list, lists.acquire());

        // With capacity 1, two acquires from the empty pool create two distinct objects through
        // the factory.
        Pools.Pool<Pooled> pool = FactoryPools.createPool(1, Pooled::new);
        Pooled one = pool.acquire(), two = pool.acquire();
        assertNotSame(one, two);
        assertFalse(one.state.inPool);
        assertTrue(pool.release(one));
        assertTrue(one.state.inPool);
        // The pool already holds one, so two is refused, yet its state is still marked as in the
        // pool.
        assertFalse(pool.release(two));
        assertTrue(two.state.inPool);
        // Acquire hands back the held object and clears its flag.
        assertSame(one, pool.acquire());
        assertFalse(one.state.inPool);
    }
}
