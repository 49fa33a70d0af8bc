/*
 * Immutable holder for one session's identifiers and its device and app details, filled in a
 * single constructor call; readers access the public final fields directly.
 */
package com.crashlytics.android.answers;

/**
 * Metadata of one analytics session, as SessionMetadataCollector.getMetadata() collects it from the id manager; the
 * values are kept as given.
 */
public class SessionEventMetadata {
    public final String installationId;
    public final String executionId;
    public final String hardwareId;
    /**
     * A Boolean rather than a boolean, so an unknown ad-tracking setting can stay null, distinct
     * from false.
     */
    public final Boolean limitAdTrackingEnabled;
    public final String fontToken;
    public final String installerPackageName;
    public final String osVersion;
    public final String deviceModel;
    public final String appIdentifier;
    public final String versionName;

    /**
     * The arguments are positional and mostly Strings, so swapping two of them still compiles;
     * keep the order in step with the caller.
     */
    public SessionEventMetadata(String installationId, String executionId, String hardwareId, Boolean limitAdTrackingEnabled, String fontToken, String installerPackageName, String osVersion, String deviceModel, String appIdentifier, String versionName) {
        this.installationId = installationId;
        this.executionId = executionId;
        this.hardwareId = hardwareId;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        this.fontToken = fontToken;
        this.installerPackageName = installerPackageName;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.appIdentifier = appIdentifier;
        this.versionName = versionName;
    }
}
