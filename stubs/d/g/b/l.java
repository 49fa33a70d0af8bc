/** Stand-in for the Ion-like image loader's entry point (Ion): a(view) is with(ImageView). */
package d.g.b;

import android.widget.ImageView;

public class l {

    public static m a(ImageView view) {
        return new o(view);
    }
}
