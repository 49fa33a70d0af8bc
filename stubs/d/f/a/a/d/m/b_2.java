/** Stand-in for Play services' ApiException (a failed sign-in, e.g. "12501: " when cancelled). */
package d.f.a.a.d.m;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
