/** Stand-in for Fabric's analytics settings data: only passed to the disabled analytics strategy, which ignores it. */
package io.fabric.sdk.android.services.settings;

public class AnalyticsSettingsData {
}
