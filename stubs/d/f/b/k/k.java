/** Stand-in for Firebase Realtime Database's FirebaseDatabase under its obfuscated name; c() is the one shared instance. */
package d.f.b.k;

import com.google.firebase.database.FirebaseDatabase;

public class k extends FirebaseDatabase {
    private static final k INSTANCE = new k();

    public static k c() {
        return INSTANCE;
    }

    public i b() {
        return getReference();
    }

    public i a(String path) {
        return getReference(path);
    }
}
