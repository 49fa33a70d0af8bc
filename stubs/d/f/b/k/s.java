/** Stand-in for Firebase Realtime Database's Transaction.Handler under its obfuscated name: a(m) doTransaction, a(d_2,boolean,c_2) onComplete. */
package d.f.b.k;

public interface s {
    t a(m data);

    void a(d_2 error, boolean committed, c_2 snapshot);
}
