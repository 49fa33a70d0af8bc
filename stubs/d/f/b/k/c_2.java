/** Stand-in for Firebase Realtime Database's DataSnapshot under its obfuscated name (the class the store creates). */
package d.f.b.k;

import com.google.firebase.database.DataSnapshot;

import d.f.b.k.a0.IndexedNode;

public class c_2 extends DataSnapshot {
    public c_2(IndexedNode node) {
        super(node);
    }

    public boolean a() {
        return exists();
    }

    public c_2 a(String path) {
        return (c_2) child(path);
    }

    public <T> T a(Class<T> type) {
        return getValue(type);
    }

    public long b() {
        return getChildrenCount();
    }
}
