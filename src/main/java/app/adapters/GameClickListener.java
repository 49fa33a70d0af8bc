/*
 * Starts GameActivity for one row of a GameListAdapter on click, copying that row's values into
 * the Intent as extras. The position is fixed at construction, and each extra is read from one of
 * nine parallel adapter lists at that index, so all nine must hold an entry there. Extra keys do
 * not follow the list names: Game_Url carries dates and Image2 carries statuses.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.zentelix.spinandearn.activity.GameActivity;

public class GameClickListener implements View.OnClickListener {
    public final int position;
    public final GameListAdapter adapter;

    public GameClickListener(GameListAdapter adapter,int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, GameActivity.class);
        intent.putExtra("id",adapter.gameIds.get(position));
        intent.putExtra("Game_Url",adapter.dates.get(position));
        intent.putExtra("name",adapter.titles.get(position));
        intent.putExtra("imageurl",adapter.imageUrls.get(position));
        intent.putExtra("totalrupee",adapter.prizeRupees.get(position));
        intent.putExtra("totalcoin",adapter.prizeCoins.get(position));
        intent.putExtra("entryFees",adapter.entryFees.get(position));
        intent.putExtra("breakup",adapter.links.get(position));
        intent.putExtra("Image2",adapter.statuses.get(position));
        adapter.context.startActivity(intent);
    }
    
}
