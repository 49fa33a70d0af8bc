/** Stand-in for Firebase Realtime Database's ServerValue under its obfuscated name: a is TIMESTAMP. */
package d.f.b.k;

import com.google.firebase.database.ServerValue;

import java.util.Map;

public class p {
    public static final Map<String, String> a = ServerValue.TIMESTAMP;
}
