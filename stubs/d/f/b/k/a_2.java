/**
 * Stand-in for Firebase Realtime Database's ChildEventListener under its obfuscated name:
 * b(c_2,String) added, a(c_2,String) changed, c(c_2,String) moved, b(c_2) removed, a(d_2) cancelled.
 */
package d.f.b.k;

public interface a_2 {
    void b(c_2 snapshot, String previousKey);

    void a(c_2 snapshot, String previousKey);

    void c(c_2 snapshot, String previousKey);

    void b(c_2 snapshot);

    void a(d_2 error);
}
