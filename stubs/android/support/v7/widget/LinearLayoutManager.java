/** Stand-in for the support library's LinearLayoutManager: orientation and order of a RecyclerView's items, and the last visible position. */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    final int orientation;
    boolean reverse;
    RecyclerView view;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverse = reverseLayout;
    }

    /**
     * No relayout here until the next bind, unlike the library.
     */
    public void setReverseLayout(boolean reverseLayout) {
        reverse = reverseLayout;
    }

    /** With the reverse order its callers also ask for, the list starts at its top, as every list here does. */
    public void setStackFromEnd(boolean stackFromEnd) {
    }

    /** -1 while no item shows. */
    public int findLastVisibleItemPosition() {
        return view == null ? -1 : view.lastVisible();
    }

    int spanCount() {
        return 1;
    }
}
