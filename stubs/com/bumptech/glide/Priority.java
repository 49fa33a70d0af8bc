/** Stand-in for Glide's Priority; RequestBuilder passes it on as Picasso's priority of the same name. */
package com.bumptech.glide;

public enum Priority {
    /**
     * Only HIGH exists here; Glide's Priority also has IMMEDIATE, NORMAL and LOW.
     */
    HIGH
}
