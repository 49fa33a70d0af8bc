/** Stand-in for the Realtime Database's IndexedNode: a snapshot's value, whose children iterate in query order. */
package d.f.b.k.a0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class IndexedNode implements Iterable<m> {
    public final Node c;

    public IndexedNode(Object value) {
        c = new Node(value);
    }

    @Override
    public Iterator<m> iterator() {
        List<m> children = new ArrayList<>();
        if (c.getValue() instanceof Map)
            ((Map<?, ?>) c.getValue()).forEach((key, value) -> children.add(new m((String) key, new Node(value))));
        return children.iterator();
    }
}
