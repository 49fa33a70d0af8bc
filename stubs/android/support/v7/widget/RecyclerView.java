/**
 * Stand-in for the support library's RecyclerView, on platform views: once it has an adapter and
 * a layout manager it creates and binds a holder for every position and hosts the item views in a
 * ScrollView (vertical, grid rows) or HorizontalScrollView; it binds again on
 * notifyDataSetChanged and when the item count has changed by the next measure. Scroll listeners
 * hear real scrolls of the list (its own, or of a NestedScrollView that moves it), never layouts.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    private Adapter adapter;
    private LinearLayoutManager layout;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private View[] items = new View[0];
    private FrameLayout host;
    private LinearLayout content;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        layout = layoutManager;
        layoutManager.view = this;
        // A null manager throws here, though the library accepts one.
        host = null;
        bindAll();
    }

    public LinearLayoutManager getLayoutManager() {
        return layout;
    }

    /**
     * Ignored here; the library uses it to skip remeasuring the list when items change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter adapter) {
        // A null adapter throws here; the library accepts null to clear the list.
        if (this.adapter != null) this.adapter.views.remove(this);
        this.adapter = adapter;
        adapter.views.add(this);
        bindAll();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (host != null) host.scrollBy(x, y);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return host != null && host.canScrollVertically(direction);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (adapter != null && adapter.getItemCount() != items.length) bindAll();
        super.onMeasure(widthSpec, heightSpec);
    }

    /** Tells the scroll listeners that the items moved by (dx, dy): the list's own scroll, or a NestedScrollView around it. */
    public void dispatchOnScrolled(int dx, int dy) {
        for (int i = 0; i < scrollListeners.size(); i++) scrollListeners.get(i).onScrolled(this, dx, dy);
    }

    /** The last adapter position whose item view shows on screen, or -1. */
    int lastVisible() {
        android.graphics.Rect rect = new android.graphics.Rect();
        for (int i = items.length - 1; i >= 0; i--) if (items[i].getGlobalVisibleRect(rect)) return i;
        return -1;
    }

    void bindAll() {
        if (adapter == null || layout == null) return;
        if (host == null) {
            removeAllViews();
            host = layout.orientation == LinearLayoutManager.VERTICAL ? new ScrollView(getContext()) {
                @Override
                protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                    super.onScrollChanged(l, t, oldl, oldt);
                    dispatchOnScrolled(l - oldl, t - oldt);
                }
            } : new HorizontalScrollView(getContext()) {
                @Override
                protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                    super.onScrollChanged(l, t, oldl, oldt);
                    dispatchOnScrolled(l - oldl, t - oldt);
                }
            };
            content = new LinearLayout(getContext());
            content.setOrientation(layout.orientation);
            host.addView(content);
            addView(host, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.removeAllViews();
        int count = adapter.getItemCount(), span = layout.spanCount();
        items = new View[count];
        LinearLayout row = content;
        for (int i = 0; i < count; i++) {
            int position = layout.reverse ? count - 1 - i : i;
            // The view type is always 0 here; the library asks the adapter's getItemViewType for
            // each position.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            View view = items[position] = holder.itemView;
            if (span > 1) {
                if (i % span == 0) {
                    content.addView(row = new LinearLayout(getContext()));
                    row.setWeightSum(span);
                }
                LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) view.getLayoutParams());
                cell.width = 0;
                cell.weight = 1;
                row.addView(view, cell);
            } else {
                row.addView(view);
            }
        }
    }

    /** Base of list adapters: the list binds a holder from it for every position. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView view : views) view.bindAll();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
