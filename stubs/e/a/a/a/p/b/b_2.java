/** Stand-in for Fabric's advertising info: whether the user limits ad tracking (b). */
package e.a.a.a.p.b;

public class b_2 {
    public final boolean b;

    public b_2(boolean limitAdTrackingEnabled) {
        this.b = limitAdTrackingEnabled;
    }
}
