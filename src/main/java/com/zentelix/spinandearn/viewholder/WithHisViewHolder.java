/*
 * Holds the views of one withdrawal row and fills them from a RedeemRequest, showing the amount as
 * a red debit along with the redeem option and status.
 */
package com.zentelix.spinandearn.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zentelix.spinandearn.R;

import app.core.model.RedeemRequest;

public class WithHisViewHolder extends RecyclerView.ViewHolder {


    public TextView titleView,currentTimeView,BalanceView,
            RedeemOption,StatusText,Status;


    public WithHisViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.Title);
        currentTimeView = (TextView) itemView.findViewById(R.id.CurrentTime);
        BalanceView = (TextView) itemView.findViewById(R.id.Balance);
        RedeemOption = (TextView) itemView.findViewById(R.id.RedeemOption);
        StatusText = (TextView) itemView.findViewById(R.id.Statustext);
        Status = (TextView) itemView.findViewById(R.id.Status);

        // These three views are forced visible whatever the item_post layout sets by default,
        // since of the two row holders only this one fills them.
        Status.setVisibility(View.VISIBLE);
        RedeemOption.setVisibility(View.VISIBLE);
        StatusText.setVisibility(View.VISIBLE);

    }

    public void bindToPost(final RedeemRequest post) {
        titleView.setText(post.title);
        currentTimeView.setText(post.currentTime);
        // A Balance of 50 shows as "- ₹ 50", with a space after the symbol, unlike the credit
        // rows. The red text sets debits apart.
        BalanceView.setText("- \u20B9 "+post.Balance);
        BalanceView.setTextColor(Color.RED);
        RedeemOption.setText(post.RedeemOption);
        // This label is fixed text, and the value beside it comes from the record's Status field.
        StatusText.setText("Redeem id:- ");
        Status.setText(post.Status);


    }
}
