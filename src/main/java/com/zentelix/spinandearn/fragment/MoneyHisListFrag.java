/*
 * Shows the signed-in user's latest balance records in a list that updates live from the realtime
 * database, so a signed-in user is required because the query path uses the current user's id.
 * onCreateView inflates the layout and keeps the database root, list and empty placeholder in
 * fields. onActivityCreated then builds the query and a FirebaseUI adapter from those fields.
 * onStart and onStop attach and detach the adapter's database listener.
 */
package com.zentelix.spinandearn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.zentelix.spinandearn.R;
import com.zentelix.spinandearn.viewholder.MoneyHistoryViewHolder;

import app.core.model.BalanceRecord;

public abstract class MoneyHisListFrag extends Fragment {
    public LinearLayout emptyLayout;

    public FirebaseRecyclerAdapter<BalanceRecord, MoneyHistoryViewHolder> adapter;
    public LinearLayoutManager layoutManager;
    public DatabaseReference databaseRef;
    public RecyclerView recyclerView;


    public MoneyHisListFrag() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        layoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout puts adapter item 0 at the bottom, so the last child returned by the
        // query is drawn at the top.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        // Money transactions of the signed-in user, limited to 10 entries
        Query query = databaseRef.child("user-money-transaction").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).limitToLast(10);
        // The parser turns each child snapshot into a BalanceRecord, and the FirebaseArray keeps
        // those records in query order and feeds them to the adapter through the options.
        ClassSnapshotParser parser = new ClassSnapshotParser<>(BalanceRecord.class);
        FirebaseArray snapshots = new FirebaseArray<>(query, parser);
        FirebaseRecyclerOptions options = new FirebaseRecyclerOptions.Builder<BalanceRecord>().setSnapshotArray(snapshots).build();
        adapter = new FirebaseRecyclerAdapter<BalanceRecord, MoneyHistoryViewHolder>(options) {
            @Override
            public MoneyHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                return new MoneyHistoryViewHolder(inflater.inflate(R.layout.item_post, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(MoneyHistoryViewHolder viewHolder, int position, BalanceRecord model) {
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
        // Kept in a field because onActivityCreated reads it after this method returns to build
        // the query, as it does the list and the placeholder.
        databaseRef = FirebaseDatabase.getInstance().getReference();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.messagesList);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_l);
        // Adapter changes do not change the RecyclerView's own size, so inserts and removals
        // coming from the database skip re-measuring it.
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
