package com.crashlytics.android.answers;

/**
 * An analytics session event: its lifecycle type and, while being built (Builder), the activity it concerns.
 */
public class SessionEvent {
    public enum Type { START, RESUME, PAUSE, STOP }

    /**
     * Type and activity name are final and set only in the constructor.
     */
    public static class Builder {
        public final Type type;
        public final String activityName;

        public Builder(Type type, String activityName) {
            this.type = type;
            this.activityName = activityName;
        }
    }
}
