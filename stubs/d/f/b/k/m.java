/** Stand-in for Firebase Realtime Database's MutableData under its obfuscated name: a() getNode, a(Object) setValue. */
package d.f.b.k;

import com.google.firebase.database.MutableData;

import d.f.b.k.a0.Node;

public class m extends MutableData {
    public m(Object value) {
        super(value);
    }

    public Node a() {
        return new Node(value);
    }

    public void a(Object value) {
        setValue(value);
    }
}
