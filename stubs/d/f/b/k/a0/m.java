/** Stand-in for the Realtime Database's NamedNode: a child key with its node. */
package d.f.b.k.a0;

public class m {
    public final String name;
    public final Node node;

    public m(String name, Node node) {
        this.name = name;
        this.node = node;
    }
}
