/**
 * Stand-in for the Glide-like image loader's entry point (Glide, RequestManager and RequestBuilder in one):
 * d(context) and c(context).a(activity) give a loader, a(url) starts a request, a(options) applies options
 * and a(view) hands the load to Picasso.
 */
package d.b.a;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import d.b.a.s.f_2;

public class c_2 {

    public final Context context;

    c_2(Context context) {
        this.context = context;
    }

    /** with(context) */
    public static c_2 d(Context context) {
        return new c_2(context);
    }

    /** getRetriever(context); its a(activity) is get(activity) */
    public static c_2 c(Context context) {
        return new c_2(context);
    }

    public c_2 a(Activity activity) {
        return new c_2(activity);
    }

    /** load(url) */
    public Request a(String url) {
        return new Request(context, url);
    }

    /** RequestBuilder: the options applied so far, merged; the load goes to Picasso. */
    public static class Request {
        final Context context;
        final String url;
        final f_2 options = new f_2();

        Request(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        /** apply(options): the options set there override those set before */
        public Request a(f_2 other) {
            if (other.placeholder != 0) options.placeholder = other.placeholder;
            if (other.error != 0) options.error = other.error;
            if (other.priority != null) options.priority = other.priority;
            return this;
        }

        /** into(view); a blank URL is no image (Glide shows the placeholder/error, Picasso would throw) */
        public void a(ImageView view) {
            RequestCreator creator = Picasso.with(context).load(url == null || url.trim().isEmpty() ? null : url);
            if (options.placeholder != 0) creator.placeholder(options.placeholder);
            if (options.error != 0) creator.error(options.error);
            if (options.priority != null) creator.priority(Picasso.Priority.valueOf(options.priority.name()));
            creator.into(view);
        }
    }
}
