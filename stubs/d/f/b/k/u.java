/** Stand-in for Firebase Realtime Database's ValueEventListener under its obfuscated name: a(c_2) onDataChange, a(d_2) onCancelled. */
package d.f.b.k;

public interface u {
    void a(c_2 snapshot);

    void a(d_2 error);
}
