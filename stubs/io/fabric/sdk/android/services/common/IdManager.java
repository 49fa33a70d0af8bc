/**
 * Stand-in for Fabric's id manager: the identifiers the session metadata collector reads. A new one
 * has a fresh installation id; the device identifiers and the advertising info hold what is put in
 * them; the advertising info is offered only while hardware ids are collected.
 */
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public class IdManager {
    public enum DeviceIdentifierType { FONT_TOKEN }

    private final Context appContext;
    /**
     * Each instance draws a new UUID here, while Fabric's IdManager keeps one installation id
     * across app runs.
     */
    private final String appInstallIdentifier = UUID.randomUUID().toString();
    public boolean collectHardwareIds = true;
    public AdvertisingInfo advertisingInfo;
    public final Map<DeviceIdentifierType, String> deviceIdentifiers = new EnumMap<>(DeviceIdentifierType.class);

    public IdManager(Context context) {
        this.appContext = context;
    }

    public Map<DeviceIdentifierType, String> getDeviceIdentifiers() {
        return deviceIdentifiers;
    }

    public String getAppInstallIdentifier() {
        return appInstallIdentifier;
    }

    /** The device's ANDROID_ID. */
    public String getAndroidId() {
        return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** null while hardware ids are not collected or there is no advertising info. */
    public Boolean isLimitAdTrackingEnabled() {
        return collectHardwareIds && advertisingInfo != null ? advertisingInfo.limitAdTrackingEnabled : null;
    }

    /** The OS release and build, joined by a slash. */
    public String getOsVersionString() {
        return Build.VERSION.RELEASE + "/" + Build.VERSION.INCREMENTAL;
    }

    public String getModelName() {
        return Build.MODEL;
    }
}
