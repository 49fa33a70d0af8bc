/**
 * Stand-in for the Ion-like loader's ImageView request builder: field l is the placeholder, a(drawable) the
 * error drawable, and a(url) hands the load into the view to Picasso.
 */
package d.g.b;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class o implements m {

    public final ImageView view;
    public Drawable l;
    public Drawable error;

    o(ImageView view) {
        this.view = view;
    }

    @Override
    public m a() {
        return this;
    }

    /** error(drawable) */
    public o a(Drawable drawable) {
        error = drawable;
        return this;
    }

    /** load(url) */
    public void a(String url) {
        RequestCreator creator = Picasso.with(view.getContext()).load(url);
        if (l != null) creator.placeholder(l);
        if (error != null) creator.error(error);
        creator.into(view);
    }
}
