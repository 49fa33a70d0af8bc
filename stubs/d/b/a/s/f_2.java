/**
 * Stand-in for the Glide-like loader's RequestOptions: keeps the placeholder and error drawables and the
 * priority for c_2's Picasso load. centerCrop, diskCacheStrategy, dontAnimate, dontTransform and the circle
 * crop have no effect (the callers' dontTransform cancels their centerCrop; the circle crop is dropped).
 */
package d.b.a.s;

import d.b.a.h_2;
import d.b.a.o.m.k;

public class f_2 {

    public int placeholder;
    public int error;
    public h_2 priority;

    /** circleCropTransform() */
    public static f_2 l() {
        return new f_2();
    }

    /** centerCrop() */
    public f_2 b() {
        return this;
    }

    /** placeholder(resId) */
    public f_2 b(int resId) {
        placeholder = resId;
        return this;
    }

    /** error(resId) */
    public f_2 a(int resId) {
        error = resId;
        return this;
    }

    /** diskCacheStrategy(strategy) */
    public f_2 a(k strategy) {
        return this;
    }

    /** priority(priority) */
    public f_2 a(h_2 priority) {
        this.priority = priority;
        return this;
    }

    /** dontAnimate() */
    public f_2 c() {
        return this;
    }

    /** dontTransform() */
    public f_2 d() {
        return this;
    }
}
