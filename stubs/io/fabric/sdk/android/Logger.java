/** Stand-in for Fabric's logger: whether a tag logs at a level, as android.util.Log answers it. */
package io.fabric.sdk.android;

import android.util.Log;

public class Logger {
    public boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }
}
