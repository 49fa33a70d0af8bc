/** Stand-in for Firebase Realtime Database's DatabaseError under its obfuscated name. */
package d.f.b.k;

import com.google.firebase.database.DatabaseError;

public class d_2 extends DatabaseError {
    public d_2(String message) {
        super(message);
    }
}
