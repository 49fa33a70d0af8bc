/**
 * Stand-in for FirebaseUI's FirebaseRecyclerAdapter: between startListening() and stopListening()
 * it shows the query's children, parsed as the model class, and follows their changes.
 * The app creates view holders with b(ViewGroup,int) and binds them with a(holder, position, model);
 * f(position) is getItem, g(position) getRef.
 */
package com.firebase.ui.database;

import android.support.v7.widget.RecyclerView;

import d.e.a.c.c_2;
import d.e.a.c.d_2;
import d.f.b.k.i;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final c_2<T> snapshots;

    public FirebaseRecyclerAdapter(d_2<T> options) {
        snapshots = options.snapshots;
    }

    public void startListening() {
        snapshots.addChangeEventListener(this::notifyDataSetChanged);
    }

    public void stopListening() {
        snapshots.removeAllListeners();
    }

    public abstract void a(VH holder, int position, T model);

    public T f(int position) {
        return snapshots.getObject(position);
    }

    public i g(int position) {
        return snapshots.getRef(position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        a(holder, position, f(position));
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }
}
