/** Stand-in for the Ion-like loader's ImageView request builder interface; a() is an option without effect here. */
package d.g.b;

public interface m {

    m a();
}
