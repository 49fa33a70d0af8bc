/**
 * Stand-in for the support library's NavigationView: shows the header inflated from
 * app:headerLayout above one row per item of the menu inflated from app:menu (items of a sub-menu
 * under its title); a row click hands its MenuItem to the listener.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends FrameLayout {
    private static final String APP = "http://schemas.android.com/apk/res-auto";
    private final LinearLayout rows;
    private View header;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) setBackgroundColor(android.graphics.Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        addView(scroll);
        int headerLayout = attrs.getAttributeResourceValue(APP, "headerLayout", 0);
        if (headerLayout != 0) rows.addView(header = LayoutInflater.from(context).inflate(headerLayout, rows, false));
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(attrs.getAttributeResourceValue(APP, "menu", 0), menu);
        addRows(menu);
    }

    private void addRows(Menu menu) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
            rows.addView(row);
            if (item.hasSubMenu()) {
                addRows(item.getSubMenu());
                continue;
            }
            row.setId(item.getItemId());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding((int) (32 * density));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener's boolean result is ignored here; in the library, true makes
                    // the item the checked one.
                    if (listener != null) listener.onNavigationItemSelected(item);
                }
            });
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The index is ignored and the one header, or null without headerLayout, comes back; the
     * library returns the header at that index.
     */
    public View getHeaderView(int index) {
        return header;
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
