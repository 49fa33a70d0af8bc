/** Stand-in for Fabric's common utilities: j(Context) is the package name of the app's installer (null when unknown). */
package e.a.a.a.p.b;

import android.content.Context;

public class j {
    public static String j(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }
}
