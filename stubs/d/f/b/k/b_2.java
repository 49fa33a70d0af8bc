/** Stand-in for Firebase Realtime Database's DataSnapshot.getChildren() iterable: a snapshot's children, in order. */
package d.f.b.k;

import d.f.b.k.a0.IndexedNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class b_2 implements Iterable<c_2> {
    private final List<c_2> children = new ArrayList<>();

    public b_2(c_2 snapshot, Iterator<d.f.b.k.a0.m> nodes) {
        nodes.forEachRemaining(child -> children.add(new c_2(new IndexedNode(child.node.getValue()))));
    }

    @Override
    public Iterator<c_2> iterator() {
        return children.iterator();
    }
}
