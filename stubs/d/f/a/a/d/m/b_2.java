/** Stand-in for Play services' ApiException (a failed or cancelled sign-in). */
package d.f.a.a.d.m;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
