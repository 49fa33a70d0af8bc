/** Stand-in for the Realtime Database's ValueEventRegistration: a persistent value listener. */
package d.f.b.k.y;

import d.f.b.k.c_2;
import d.f.b.k.u;
import d.f.b.k.a0.IndexedNode;

public class r0 extends EventRegistration {
    private final u listener;

    public r0(Repo repo, u listener, QuerySpec spec) {
        super(spec);
        this.listener = listener;
    }

    @Override
    void fire(Object before, Object now) {
        listener.a(new c_2(new IndexedNode(now)));
    }

    /** Registrations of the same listener at the same place are one, so that it can be removed. */
    @Override
    public boolean equals(Object other) {
        return other instanceof r0 && ((r0) other).listener == listener && ((r0) other).spec.path.equals(spec.path);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener);
    }
}
