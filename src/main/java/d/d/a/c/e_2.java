package d.d.a.c;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class e_2 extends e.a.a.a.b_2.b_3 {
    public final x a;
    public final j b;

    public e_2(x controller, j backgroundDetector) {
        this.a = controller;
        this.b = backgroundDetector;
    }

    public void a(Activity activity, Bundle savedInstanceState) {
    }

    public void d(Activity activity) {
        this.a.a(activity, z.c_2.START);
    }

    /**
     * Resuming clears the pending flag and cancels any scheduled background check without
     * interrupting it, so a quick pause-resume never reports background.
     */
    public void c(Activity activity) {
        this.a.a(activity, z.c_2.RESUME);
        j detector = this.b;
        detector.e = false;
        ScheduledFuture pending = detector.d.getAndSet(null);
        if (pending != null) {
            pending.cancel(false);
        }
    }

    public void b(Activity activity) {
        this.a.a(activity, z.c_2.PAUSE);
        j detector = this.b;
        // Schedule the background check once per pause
        if (detector.c && !detector.e) {
            detector.e = true;
            try {
                // compareAndSet keeps an already pending check in place; the new check runs after
                // 5000 ms.
                detector.d.compareAndSet(null, detector.a.schedule(new i(detector), 5000L, TimeUnit.MILLISECONDS));
            } catch (RejectedExecutionException ex) {
                if (e.a.a.a.f_2.a().a("Answers", 3)) {
                    Log.d("Answers", "Failed to schedule background detector", ex);
                }
            }
        }
    }

    public void e(Activity activity) {
        this.a.a(activity, z.c_2.STOP);
    }

    public void b(Activity activity, Bundle outState) {
    }

    public void a(Activity activity) {
    }
}
