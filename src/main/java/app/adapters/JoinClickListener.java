/*
 * Handles the play/join button of a contest card. A joined contest at positions 1 to 4 opens
 * GameActivity with that contest's data as extras. Any other tap goes through a balance check and
 * then ContestAdapter's join confirmation.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.zentelix.spinandearn.activity.GameActivity;

import app.activity.base.GameStatusActivity;

public class JoinClickListener implements View.OnClickListener {
    public final ContestAdapter adapter;
    public final int position;

    public JoinClickListener(ContestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // This matches the Play state set in onBindViewHolder; joined contests at position 0 or 5
        // onward fall through to paying again.
        if (adapter.joinedFlags.get(position) && !(position == 0 || position >= 5)) {

            String str_val = null;

            // Positions 1 to 4 map to link values "a" to "d"; the branch condition excludes every
            // other position, so str_val is always set.
            if (position == 1) str_val = "a";
            else if (position == 2) str_val = "b";
            else if (position == 3) str_val = "c";
            else if (position == 4) str_val = "d";

            Intent intent = new Intent(adapter.context, GameActivity.class);
            intent.putExtra("id", adapter.contestIds.get(position));
            intent.putExtra("Game_Url", adapter.gameUrls.get(position));
            intent.putExtra("name", adapter.names.get(position));
            intent.putExtra("imageurl", adapter.imageUrls.get(position));
            intent.putExtra("totalrupee", adapter.prizeRupees.get(position));
            intent.putExtra("totalcoin", adapter.prizeCoins.get(position));
            intent.putExtra("entryFees", adapter.entryFees.get(position));
            intent.putExtra("breakup", adapter.breakups.get(position));
            intent.putExtra("Image2", adapter.image2Urls.get(position));
            intent.putExtra("count", adapter.players.get(position));
            intent.putExtra("link", str_val);
            intent.putExtra("player", adapter.players.get(position));
            adapter.context.startActivity(intent);

        } else {
            // The condition amounts to a balance strictly below the fee. With a fee of 100, a
            // balance of 99 shows the low-balance dialog, while 100 goes on to the confirm dialog.
            int entryFees = Integer.parseInt(adapter.entryFees.get(position));
            if (GameStatusActivity.gameAmount <= entryFees && GameStatusActivity.gameAmount != entryFees) {
                adapter.showLowBalanceDialog();
            } else {
                adapter.showJoinConfirm(entryFees, position);
            }
        }
    }
}
