/** Stand-in for Fabric's common utilities: the package name of the app's installer (null when unknown). */
package io.fabric.sdk.android.services.common;

import android.content.Context;

public class CommonUtils {
    public static String getInstallerPackageName(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }
}
