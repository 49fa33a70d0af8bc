/** Stand-in for the support library's Fragment: the platform Fragment, with its lifecycle. */
package a.b.i.a;

public class f_2 extends android.app.Fragment {
}
