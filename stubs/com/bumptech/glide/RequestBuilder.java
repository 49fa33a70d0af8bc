/** Stand-in for Glide's RequestBuilder: the options applied so far, merged; the load goes to Picasso. */
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class RequestBuilder {
    private final Context context;
    private final String url;
    private final RequestOptions options = new RequestOptions();

    RequestBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** The options set here override those set before. */
    public RequestBuilder apply(RequestOptions other) {
        options.apply(other);
        return this;
    }

    /** A blank URL is no image (Glide shows the placeholder/error, Picasso would throw). */
    public void into(ImageView view) {
        RequestCreator creator = Picasso.with(context).load(url == null || url.trim().isEmpty() ? null : url);
        if (options.placeholder != 0) creator.placeholder(options.placeholder);
        if (options.error != 0) creator.error(options.error);
        if (options.priority != null) creator.priority(Picasso.Priority.valueOf(options.priority.name()));
        creator.into(view);
    }
}
