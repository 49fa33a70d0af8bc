/*
 * Passes the newsId of the ItemAdapter item at the captured position, looked up at tap time, to
 * the adapter's listener.
 */
package app.adapters;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int position;

    public ItemClickListener(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(adapter.items.get(position).newsId);
    }
}
