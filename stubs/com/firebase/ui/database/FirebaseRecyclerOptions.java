/** Stand-in for FirebaseUI's FirebaseRecyclerOptions and its Builder: the snapshot array an adapter shows. */
package com.firebase.ui.database;

public class FirebaseRecyclerOptions<T> {
    final FirebaseArray<T> snapshots;

    private FirebaseRecyclerOptions(FirebaseArray<T> snapshots) {
        this.snapshots = snapshots;
    }

    public static class Builder<T> {
        private FirebaseArray<T> snapshots;

        public Builder<T> setSnapshotArray(FirebaseArray<T> snapshots) {
            this.snapshots = snapshots;
            return this;
        }

        public FirebaseRecyclerOptions<T> build() {
            return new FirebaseRecyclerOptions<>(snapshots);
        }
    }
}
