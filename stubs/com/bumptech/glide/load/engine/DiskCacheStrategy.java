/** Stand-in for Glide's DiskCacheStrategy. Picasso keeps its own cache, so it has no effect. */
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    /**
     * Only ALL exists here; Glide also offers NONE, DATA, RESOURCE and AUTOMATIC.
     */
    ALL
}
