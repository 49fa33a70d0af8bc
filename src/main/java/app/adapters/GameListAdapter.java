/*
 * Backs a RecyclerView of game cards from parallel string lists that share one index per game, and
 * can also open a web page in a dialog. onCreateViewHolder inflates a card and GameViewHolder
 * finds its views once; onBindViewHolder fills them for a position and gives the play button and
 * info icon listeners that hold this adapter and that position. The lists are public, so those
 * listeners can read any of them, including links and statuses, which the card never shows.
 * getItemCount follows titles, so every list read during a bind must be at least as long.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zentelix.spinandearn.R;

import app.ads.TitleChromeClient;

import java.util.ArrayList;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameViewHolder>{
    public ArrayList<String> gameIds ;
    public ArrayList<String> titles ;
    public ArrayList<String> imageUrls ;
    public ArrayList<String> prizeRupees;
    public ArrayList<String> prizeCoins ;
    public ArrayList<String> links ;
    public ArrayList<String> dates ;
    public ArrayList<String> statuses ;
    public ArrayList<String> entryFees;
    public Context context;


    /**
     * Keeps the caller's lists, not copies, so the caller's later edits appear on the next bind or
     * notify. The argument order puts entryFees before links, which differs from the field order.
     */
    public GameListAdapter(Context context, ArrayList<String> gameIds, ArrayList<String> titles, ArrayList<String> imageUrls, ArrayList<String> prizeRupees, ArrayList<String> prizeCoins, ArrayList<String> entryFees, ArrayList<String> links, ArrayList<String> dates, ArrayList<String> statuses) {
        this.gameIds = gameIds;
        this.titles = titles;
        this.imageUrls = imageUrls;
        this.prizeRupees = prizeRupees;
        this.prizeCoins = prizeCoins;
        this.entryFees = entryFees;
        this.links = links;
        this.dates = dates;
        this.statuses = statuses;
        this.context = context;
    }
    /**
     * Shows url in a WebView dialog with no title bar and a transparent window background, so only
     * the layout's own content is drawn.
     */
    public void showWebDialog(String url){
        final Dialog webDialog = new Dialog(context);
        webDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        webDialog.setContentView(R.layout.dialog_web);
        webDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so a touch outside does nothing and the back key would not close it by
        // default; the key listener and the button below are what close it.
        webDialog.setCancelable(false);
        WebView webView = (WebView)webDialog.findViewById(R.id.webDialog);
        TextView title=(TextView)webDialog.findViewById(R.id.use);
        // the header takes the page's title when it arrives
        webView.setWebChromeClient(new TitleChromeClient(title));
        webView.loadUrl(url);
        title.setText(webView.getTitle());
        webDialog.findViewById(R.id.updatebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webDialog.dismiss();
            }
        });
        webDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returning true consumes the back key, so the dialog's default handling does not
                // also run; other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    dialogInterface.dismiss();
                    return true;
                }
                return false;
            }
        });
        webDialog.show();
    }
    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's size parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.games_adapter, parent, false);
        GameViewHolder gameViewHolder = new GameViewHolder(view);


        return gameViewHolder;
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, final int position) {
        // Placeholder and error share one drawable, so a failed image looks like one still
        // loading; ALL caches both the source and the resized result on disk.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.empty)
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .dontAnimate()
                .dontTransform();
        Glide.with(context)
                .load(imageUrls.get(position))
                .apply(requestOptions)
                .into(holder.gameImage);

        holder.titleView.setText(titles.get(position));
        // The rupee sign is added here, so "50" shows as "₹ 50"; the coin value is shown as given.
        holder.prizeRupeeView.setText("₹ " + prizeRupees.get(position));
        holder.prizeCoinView.setText(prizeCoins.get(position));
        holder.entryFeesView.setText("" + entryFees.get(position));
        // A new listener on each bind carries this row's position, so a recycled holder never
        // keeps the position of the item it showed before.
        holder.playButton.setOnClickListener(new GameClickListener(this,position));
       holder.infoImage.setOnClickListener(new ItemClickListener2(this,position));


    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {
        public ImageView gameImage,infoImage;
        public TextView titleView,prizeCoinView,prizeRupeeView,entryFeesView;
        public LinearLayout playButton;

        public GameViewHolder(View itemView) {
            super(itemView);

            gameImage = (ImageView) itemView.findViewById(R.id.image);
            titleView = (TextView) itemView.findViewById(R.id.title);
            prizeRupeeView = (TextView) itemView.findViewById(R.id.PrizeRupee);
            prizeCoinView = (TextView) itemView.findViewById(R.id.PrizeCoin);
            entryFeesView = (TextView) itemView.findViewById(R.id.Entry_Fees);
            playButton=(LinearLayout)itemView.findViewById(R.id.Play);
            infoImage=(ImageView) itemView.findViewById(R.id.info);
        }
    }

}
