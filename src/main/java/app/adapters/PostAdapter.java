/*
 * Shows NewsItem entries as compact cards from the post_item_small layout, each with a title and a
 * Picasso-loaded image. A tap on a card goes through PostClickListener, which passes the item's
 * newsId to the supplied OnItemClickListener. The list is kept by reference, so changes made by
 * the caller appear only after a notify call.
 */
package app.adapters;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentelix.spinandearn.R;

import app.activity.base.NewsItem;
import app.listener.OnItemClickListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class PostAdapter extends RecyclerView.Adapter {

    /**
     * Shared with PostClickListener, which reads it at tap time to find the tapped item's newsId.
     */
    public final List<NewsItem> items;
    public Activity activity;
    public OnItemClickListener listener;

    public PostAdapter(Activity activity, List<NewsItem> newsitem, OnItemClickListener listener) {
        this.activity = activity;
        items = newsitem;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        PostViewHolder holder1 = (PostViewHolder)holder;

        if (position != items.size()) {

            holder1.title.setText(items.get(position).getTitle());
            String imagepath = items.get(position).getImagePath();
            RequestCreator creator = Picasso.with(activity).load(imagepath);
            // Using the preloading drawable for both the load and a failure keeps a recycled card
            // from showing the previous row's image.
            creator.placeholder(R.drawable.preloading);
            creator.error(R.drawable.preloading);
            // No callback is given, so a failed load is shown only by the error drawable.
            creator.into(holder1.image, null);

            // A new listener is attached on each bind and captures this position; the item is read
            // again when tapped.
            holder1.card.setOnClickListener(new PostClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_item_small, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * Holds the image, title and card views found once in post_item_small.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;
        public CardView card;

        public PostViewHolder(View view) {
            super(view);
            image =  view.findViewById(R.id.imgGk);
            title = view.findViewById(R.id.txtTitle);
            card =  view.findViewById(R.id.cardView);
        }
    }
}
