/** Stand-in for the support library's ContextCompat: the platform permission check and activity start. */
package a.b.i.b;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

public class b_2 {

    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** startActivity with options. */
    public static void a(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }
}
