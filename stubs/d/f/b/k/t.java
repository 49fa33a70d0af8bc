/** Stand-in for Firebase Realtime Database's Transaction.Result under its obfuscated name. */
package d.f.b.k;

import com.google.firebase.database.Transaction;

import d.f.b.k.a0.Node;

public class t extends Transaction.Result {
    public t(boolean success, Node data, Object unused) {
        super(success, data);
    }
}
