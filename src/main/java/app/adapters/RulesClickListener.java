/*
 * Opens ContestAdapter's web dialog on the breakup URL at the captured position, read when the tap
 * happens.
 */
package app.adapters;

import android.view.View;

public class RulesClickListener implements View.OnClickListener {
    public final ContestAdapter adapter;
    public final int position;

    public RulesClickListener(ContestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.showWebDialog(adapter.breakups.get(position));
    }
}
