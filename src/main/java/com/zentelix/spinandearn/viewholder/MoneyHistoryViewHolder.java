/*
 * Holds the views of one balance-record row and fills them from a BalanceRecord, showing the
 * amount as a credit and building a .jpg address from the record's Image field.
 */
package com.zentelix.spinandearn.viewholder;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentelix.spinandearn.R;

import app.core.model.BalanceRecord;
import d.g.b.l;
import d.g.b.m;
import d.g.b.o;

public class MoneyHistoryViewHolder extends RecyclerView.ViewHolder {


    public TextView  titleView, currentTimeView, BalanceView;
    public ImageView iii;

    public MoneyHistoryViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.Title);
        iii = (ImageView) itemView.findViewById(R.id.iii);
        currentTimeView = (TextView) itemView.findViewById(R.id.CurrentTime);
        BalanceView = (TextView) itemView.findViewById(R.id.Balance);

    }

    public void bindToPost(final BalanceRecord post) {
        titleView.setText(post.title);
        currentTimeView.setText(post.currentTime);
        // Marks the amount as a credit in rupees, with no space after the symbol: a Balance of 50
        // shows as "+ ₹50".
        BalanceView.setText("+ \u20B9"+post.Balance);
        iii.setImageURI(Uri.parse(post.title));
        m imageRequest = (m) l.a(iii);
        imageRequest.a();
        ((o) imageRequest).a("https://images.example/app/icon_file/" + post.Image + ".jpg");
    }
}
