/**
 * Stand-in for FirebaseUI's FirebaseRecyclerAdapter: between startListening() and stopListening()
 * it shows the query's children, parsed as the model class, and follows their changes.
 */
package com.firebase.ui.database;

import android.support.v7.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;

/**
 * Every change calls notifyDataSetChanged here, whereas FirebaseUI's adapter notifies the single
 * item inserted, changed, moved or removed.
 */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirebaseArray<T> snapshots;

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        snapshots = options.snapshots;
    }

    public void startListening() {
        snapshots.addChangeEventListener(this::notifyDataSetChanged);
    }

    public void stopListening() {
        snapshots.removeAllListeners();
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    public T getItem(int position) {
        return snapshots.getObject(position);
    }

    public DatabaseReference getRef(int position) {
        return snapshots.getRef(position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }
}
