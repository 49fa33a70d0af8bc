/** Stand-in for the Glide-like loader's Priority; c_2 passes it on as Picasso's priority of the same name. */
package d.b.a;

public enum h_2 {
    HIGH
}
