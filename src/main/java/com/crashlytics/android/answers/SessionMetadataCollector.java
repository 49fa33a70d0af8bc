package com.crashlytics.android.answers;

import android.content.Context;

import io.fabric.sdk.android.services.common.CommonUtils;
import io.fabric.sdk.android.services.common.IdManager;

import java.util.Map;
import java.util.UUID;

/**
 * Gathers device and app identifiers for an analytics session. The app identifier and version name
 * are fixed per collector.
 */
public class SessionMetadataCollector {
    public final String appIdentifier;
    public final Context context;
    public final IdManager idManager;
    public final String versionName;

    public SessionMetadataCollector(Context context, IdManager idManager, String appIdentifier, String versionName) {
        this.context = context;
        this.idManager = idManager;
        this.appIdentifier = appIdentifier;
        this.versionName = versionName;
    }

    /**
     * Builds a fresh report each call; the UUID is new every time, so two calls never share that
     * value.
     */
    public SessionEventMetadata getMetadata() {
        Map<IdManager.DeviceIdentifierType, String> deviceIdentifiers = this.idManager.getDeviceIdentifiers();
        String installId = this.idManager.getAppInstallIdentifier();
        String hardwareId = this.idManager.getAndroidId();
        // Advertising info is read only while hardware ids are collected. Without it, or when there
        // is none, isLimitAdTrackingEnabled stays null rather than false.
        Boolean isLimitAdTrackingEnabled = this.idManager.isLimitAdTrackingEnabled();
        // Null when the id manager's map has no font token.
        String fontToken = deviceIdentifiers.get(IdManager.DeviceIdentifierType.FONT_TOKEN);
        String installerPackageName = CommonUtils.getInstallerPackageName(this.context);
        // The OS release and build joined by a slash, for example "9/4.1".
        String osVersion = this.idManager.getOsVersionString();
        String deviceModel = this.idManager.getModelName();
        // The random UUID goes to executionId, not installationId. The install id comes from the
        // id manager.
        String uuid = UUID.randomUUID().toString();
        return new SessionEventMetadata(installId, uuid, hardwareId, isLimitAdTrackingEnabled, fontToken, installerPackageName, osVersion, deviceModel, this.appIdentifier, this.versionName);
    }
}
