package d.d.a.c;

/**
 * An analytics session event: its lifecycle type (c_2) and, while being built (b_2), the activity it concerns.
 */
public class z {
    public enum c_2 { START, RESUME, PAUSE, STOP }

    public static class b_2 {
        public final c_2 a;
        public final String b;

        public b_2(c_2 type, String activityName) {
            this.a = type;
            this.b = activityName;
        }
    }
}
