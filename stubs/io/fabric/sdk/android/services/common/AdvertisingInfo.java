/** Stand-in for Fabric's advertising info: whether the user limits ad tracking. */
package io.fabric.sdk.android.services.common;

public class AdvertisingInfo {
    public final boolean limitAdTrackingEnabled;

    public AdvertisingInfo(boolean limitAdTrackingEnabled) {
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }
}
