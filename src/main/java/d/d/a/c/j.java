package d.d.a.c;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Background detector: a pause schedules a check on executor a (e_2), which tells listeners b that the app went to
 * the background (i). c enables the check, e marks that one was scheduled for the current pause, d holds it.
 */
public class j {
    public final ScheduledExecutorService a;
    public final List<x> b = new CopyOnWriteArrayList<>();
    public boolean c = true;
    public final AtomicReference<ScheduledFuture<?>> d = new AtomicReference<>();
    public boolean e;

    public j(ScheduledExecutorService executor) {
        this.a = executor;
    }
}
