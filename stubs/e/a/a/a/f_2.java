/** Stand-in for Fabric's entry class: a() gives its logger, which answers whether a tag logs at a level as android.util.Log does. */
package e.a.a.a;

import android.util.Log;

public class f_2 {
    private static final f_2 LOGGER = new f_2();

    public static f_2 a() {
        return LOGGER;
    }

    public boolean a(String tag, int level) {
        return Log.isLoggable(tag, level);
    }
}
