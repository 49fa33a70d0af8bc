/** Stand-in for the Glide-like loader's DiskCacheStrategy; a = ALL. Picasso keeps its own cache, so it has no effect. */
package d.b.a.o.m;

public enum k {
    a
}
