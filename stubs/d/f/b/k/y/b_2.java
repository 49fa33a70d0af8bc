/**
 * Stand-in for the Realtime Database's ChildEventRegistration: a persistent child listener, told
 * of each child added (in query order, with the previous key), changed or removed.
 */
package d.f.b.k.y;

import d.f.b.k.a_2;
import d.f.b.k.c_2;
import d.f.b.k.a0.IndexedNode;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class b_2 extends EventRegistration {
    private final a_2 listener;

    public b_2(Repo repo, a_2 listener, QuerySpec spec) {
        super(spec);
        this.listener = listener;
    }

    @Override
    void fire(Object before, Object now) {
        Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
        Map<?, ?> children = now instanceof Map ? (Map<?, ?>) now : Collections.emptyMap();
        for (Map.Entry<?, ?> e : old.entrySet())
            if (!children.containsKey(e.getKey())) listener.b(new c_2(new IndexedNode(e.getValue())));
        String previous = null;
        for (Map.Entry<?, ?> e : children.entrySet()) {
            c_2 child = new c_2(new IndexedNode(e.getValue()));
            if (!old.containsKey(e.getKey())) listener.b(child, previous);
            else if (!Objects.equals(old.get(e.getKey()), e.getValue())) listener.a(child, previous);
            previous = (String) e.getKey();
        }
    }
}
