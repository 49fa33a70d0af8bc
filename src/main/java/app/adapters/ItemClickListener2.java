/*
 * Passes the adapter's links entry at the position fixed at construction to showWebDialog when the
 * view is clicked.
 */
package app.adapters;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {
    public final int position;
    public final GameListAdapter adapter;

    public ItemClickListener2(GameListAdapter adapter,int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.showWebDialog(adapter.links.get(position));
    }
    
}
