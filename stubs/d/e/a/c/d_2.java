/** Stand-in for FirebaseUI's FirebaseRecyclerOptions: the snapshot array an adapter shows. */
package d.e.a.c;

public class d_2<T> {
    public final c_2<T> snapshots;

    public d_2(c_2<T> snapshots, Object lifecycleOwner, Object unused) {
        this.snapshots = snapshots;
    }
}
