/** Stand-in for Fabric's activity lifecycle manager; only its callbacks base is used (by AnswersLifecycleCallbacks). */
package io.fabric.sdk.android;

public class ActivityLifecycleManager {
    /**
     * This class declares no callback methods, while Fabric's version has empty ones for
     * subclasses to override.
     */
    public abstract static class Callbacks {
    }
}
