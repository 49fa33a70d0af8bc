/**
 * Stand-in for Glide's RequestOptions: keeps the placeholder and error drawables and the priority
 * for RequestBuilder's Picasso load. centerCrop, diskCacheStrategy, dontAnimate, dontTransform and
 * the circle crop have no effect (the callers' dontTransform cancels their centerCrop; the circle
 * crop is dropped).
 */
package com.bumptech.glide.request;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {

    public int placeholder;
    public int error;
    public Priority priority;

    public static RequestOptions circleCropTransform() {
        return new RequestOptions();
    }

    public RequestOptions centerCrop() {
        return this;
    }

    public RequestOptions placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public RequestOptions error(int resId) {
        error = resId;
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions priority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public RequestOptions dontAnimate() {
        return this;
    }

    public RequestOptions dontTransform() {
        return this;
    }

    /** The options set in other override these. */
    public RequestOptions apply(RequestOptions other) {
        // A zero id counts as unset here, so it never clears an earlier one, unlike Glide.
        if (other.placeholder != 0) placeholder = other.placeholder;
        if (other.error != 0) error = other.error;
        if (other.priority != null) priority = other.priority;
        return this;
    }
}
