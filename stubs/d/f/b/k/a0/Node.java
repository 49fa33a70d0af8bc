/** Stand-in for the Realtime Database's Node: one value of the tree (String, Boolean, Long, Double, or a Map of children). */
package d.f.b.k.a0;

public final class Node {
    private final Object value;

    public Node(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
