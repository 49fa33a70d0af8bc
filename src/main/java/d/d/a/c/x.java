package d.d.a.c;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Session analytics controller: records each lifecycle event with its activity's class name (a) and counts the
 * times the app went to the background (b).
 */
public class x {
    public final List<z.b_2> a = new CopyOnWriteArrayList<>();
    public int b;

    public void a(Activity activity, z.c_2 type) {
        a.add(new z.b_2(type, activity.getClass().getName()));
    }

    public void c() {
        b++;
    }
}
