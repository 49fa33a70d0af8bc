/**
 * Stand-in for the support library's ViewPager: its adapter's page fragments are added into it
 * and only the current page shows; page change listeners hear setCurrentItem.
 */
package android.support.v4.view;

import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private Object[] pages = new Object[0];
    private int current;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        pages = new Object[adapter.getCount()];
        for (int i = 0; i < pages.length; i++) pages[i] = adapter.instantiateItem(this, i);
        showCurrent();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * The item is not clamped to the page range, and listeners hear even a call with the current
     * page; the library clamps it and stays silent then.
     */
    public void setCurrentItem(int item) {
        current = item;
        showCurrent();
        for (OnPageChangeListener listener : listeners) listener.onPageSelected(item);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(current < pages.length && pages[current] instanceof Fragment && ((Fragment) pages[current]).getView() == child ? VISIBLE : GONE);
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
