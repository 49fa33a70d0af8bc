/**
 * Stand-in for the Glide image loader (Glide with its RequestManager): with(context) gives a
 * loader, load(url) starts a RequestBuilder, whose load goes to Picasso.
 */
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    private final Context context;

    Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(context, url);
    }
}
