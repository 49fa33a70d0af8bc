/** Stand-in for the support library's Fragment: the platform Fragment, with its lifecycle. */
package android.support.v4.app;

/**
 * The library's Fragment is separate from the platform one.
 */
public class Fragment extends android.app.Fragment {
}
