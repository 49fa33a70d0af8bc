/*
 * Shows a list of apps, each with a round icon, a title and a description, from parallel lists
 * indexed by position. Tapping a row hands this adapter and the position to
 * PlayStoreClickListener, which reads packageNames to open that app's store page. The row count
 * follows titles, so the other lists must be at least as long.
 */
package app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zentelix.spinandearn.R;

import java.util.ArrayList;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoViewHolder>{
    /**
     * The constructor replaces these empty lists with its arguments, so the adapter holds the
     * caller's lists.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<String> descriptions = new ArrayList<>();
    public ArrayList<String> packageNames = new ArrayList<>();
    public Context context;


    public InfoAdapter(Context context, ArrayList<String> titles, ArrayList<String> imageUrls, ArrayList<String> descriptions, ArrayList<String> packageNames) {
        this.titles = titles;
        this.imageUrls = imageUrls;
        this.descriptions = descriptions;
        this.packageNames = packageNames;
        this.context = context;
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recycler, parent, false);
        InfoViewHolder infoViewHolder = new InfoViewHolder(view);


        return infoViewHolder;
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, final int position) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.appiconcircle)
                .error(R.mipmap.appiconcircle)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .dontAnimate()
                .dontTransform();
        // The second apply adds a circle crop to the earlier options, so the loaded icon is drawn
        // round.
        Glide.with(this.context)
                .load(imageUrls.get(position))
                .apply(requestOptions)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.image);

        holder.titleView.setText(titles.get(position));
        holder.descriptionView.setText(descriptions.get(position));
       // The whole row is the tap target; a new listener on each bind keeps the position right for
       // recycled rows.
       holder.parentLayout.setOnClickListener(new PlayStoreClickListener(this,position));


    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    /**
     * Finds the row's views once when it is inflated, so binding only sets values.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleView,descriptionView;
        public RelativeLayout parentLayout;

        public InfoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            titleView = (TextView) itemView.findViewById(R.id.title);
            descriptionView = (TextView) itemView.findViewById(R.id.discription);
            parentLayout=(RelativeLayout)itemView.findViewById(R.id.parent_layout);

        }
    }

}
