/** Stand-in for the support library's NestedScrollView: the platform ScrollView; when it scrolls, the RecyclerViews inside it hear the scroll. */
package android.support.v4.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Unlike the library, this forwards every scroll change to each RecyclerView nested
        // inside.
        tell(this, l - oldl, t - oldt);
    }

    private static void tell(View view, int dx, int dy) {
        if (view instanceof RecyclerView) ((RecyclerView) view).dispatchOnScrolled(dx, dy);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tell(((ViewGroup) view).getChildAt(i), dx, dy);
        }
    }
}
