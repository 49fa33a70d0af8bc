/*
 * Lists the signed-in user's withdrawal requests from the realtime database and, when a row is
 * tapped, opens a dialog with that request's details. onCreateView keeps the database root, list
 * and placeholder in fields. onActivityCreated builds the query and adapter from them, and onStart
 * and onStop start and stop the adapter's listener. The click handler and showDialog share state
 * through the string fields: the handler writes them from the tapped RedeemRequest, then
 * showDialog copies them into a newly inflated dialog. The query uses the current user's id, so a
 * signed-in user is required.
 */
package com.zentelix.spinandearn.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.zentelix.spinandearn.R;
import com.zentelix.spinandearn.viewholder.WithHisViewHolder;

import app.core.model.RedeemRequest;

public abstract class WithHisListFrag extends Fragment {
    public LinearLayout emptyLayout;

    public FirebaseRecyclerAdapter<RedeemRequest, WithHisViewHolder> adapter;
    public LinearLayoutManager layoutManager;
    public DatabaseReference databaseRef;
    /**
     * These point at the views of the most recently shown dialog, since showDialog looks them up
     * again each time it runs.
     */
    public TextView
            titleView, currentTimeView, balanceView, statusView
            ,redeemOptionView,statusTextView,coinWonView;
    /**
     * These are the texts showDialog displays. Each one holds "title" until a row is first tapped,
     * and each tap overwrites all seven.
     */
    public String title="title", currentTime="title", balance="title", status="title"
            ,redeemOption="title",statusText="title",coinWon="title";

    public RecyclerView recyclerView;


    public WithHisListFrag() {
    }

    /**
     * Builds a new dialog on each call and reads only the seven text fields, so callers must set
     * those fields first, as the row click handler does.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_with_his);
        // A transparent window background lets the dialog_with_his layout's own background show in
        // place of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Non-cancelable means that, by default, neither outside touches nor the back key close
        // the dialog. The update button and the key listener below are the two ways it is
        // dismissed.
        dialog.setCancelable(false);
        titleView = (TextView) dialog.findViewById(R.id.Title);
        currentTimeView = (TextView) (dialog.findViewById(R.id.CurrentTime));
        balanceView = (TextView) dialog.findViewById(R.id.Balance);
        redeemOptionView = (TextView) dialog.findViewById(R.id.RedeemOption);
        coinWonView = (TextView) dialog.findViewById(R.id.CoinWon);
        statusTextView = (TextView) dialog.findViewById(R.id.Statustext);
        statusView = (TextView) dialog.findViewById(R.id.Status);

        titleView.setText(title);
        currentTimeView.setText(currentTime);
        balanceView.setText(balance);
        redeemOptionView.setText(redeemOption);
        coinWonView.setText(coinWon);
        statusTextView.setText(statusText);
        statusView.setText(status);


        View dialogButton = dialog.findViewById(R.id.updatebutton);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent evt) {
                // Returning true marks the back key as handled, so default handling does not also
                // run. Any other key returns false and is handled normally.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    //When user hit a back button then dismiss
                    // the dialog box.
                    arg0.dismiss();
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        layoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout puts adapter item 0 at the bottom, so the last child from the query is
        // shown at the top.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        // Withdraw history of the signed-in user, limited to 100 entries
        Query query = databaseRef.child("user-Widthdraw-history").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).limitToLast(100);
        // Each child snapshot is parsed into a RedeemRequest, and the FirebaseArray holds them in
        // query order for the adapter.
        ClassSnapshotParser parser = new ClassSnapshotParser<>(RedeemRequest.class);
        FirebaseArray snapshots = new FirebaseArray<>(query, parser);
        FirebaseRecyclerOptions options = new FirebaseRecyclerOptions.Builder<RedeemRequest>().setSnapshotArray(snapshots).build();
        adapter = new FirebaseRecyclerAdapter<RedeemRequest, WithHisViewHolder>(options) {
            @Override
            public WithHisViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                // Uses the same item_post row layout as the money list, and WithHisViewHolder
                // makes its status and redeem views visible.
                return new WithHisViewHolder(inflater.inflate(R.layout.item_post, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(WithHisViewHolder viewHolder, final int position, RedeemRequest model) {
                getRef(position);
                // An item is being shown, so the empty placeholder is hidden
                if (position >= 0) {
                    // Nothing here sets the placeholder visible again, so it stays gone once any
                    // row has bound.
                    emptyLayout.setVisibility(View.GONE);
                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fill the dialog texts from the clicked entry
                        WithHisListFrag.this.title = model.title;
                        WithHisListFrag.this.currentTime = model.currentTime;
                        WithHisListFrag.this.balance = model.Balance;
                        WithHisListFrag.this.status = model.Status;
                        WithHisListFrag.this.redeemOption = model.RedeemOption;
                        // These two are fixed labels rather than record values, while the other
                        // five fields come from the tapped RedeemRequest at the moment of the
                        // click.
                        WithHisListFrag.this.statusText = "Status:- ";
                        WithHisListFrag.this.coinWon = "Rs:-";
                        showDialog();
                    }
                });
                viewHolder.bindToPost(model);
            }
        };
        recyclerView.setAdapter(adapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_all_posts, container, false);
        // Stored for onActivityCreated, which builds the withdrawal query from it after this
        // method has returned.
        databaseRef = FirebaseDatabase.getInstance().getReference();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.messagesList);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_l);
        // Adapter changes do not change the RecyclerView's own size, so database inserts and
        // removals skip re-measuring it.
        recyclerView.setHasFixedSize(true);
        return rootView;
    }



    @Override
    public void onStart() {
        super.onStart();
        // The adapter is created in onActivityCreated, and the null check skips listening if it is
        // not there yet. While started, rows follow database changes.
        if (adapter != null) {
            adapter.startListening();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            // Detaches the database listener while the fragment is stopped, and onStart attaches
            // it again.
            adapter.stopListening();
        }
    }
}
