/*
 * Opens the store page for the app at this position in InfoAdapter, trying the market: scheme
 * first and falling back to the web address.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class PlayStoreClickListener implements View.OnClickListener {
    public final int position;
    public final InfoAdapter adapter;

    public PlayStoreClickListener(InfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // The market: link needs an installed store app; without one, startActivity throws and
            // the web link is tried.
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adapter.packageNames.get(position))));
        } catch (ActivityNotFoundException anfe) {
            // A device with no browser either opens nothing.
            try {
                adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + adapter.packageNames.get(position))));
            } catch (ActivityNotFoundException e) {
            }
        }
    }
}
