/** Stand-in for Firebase's FirebaseApp: a(Context) is initializeApp, a no-op here (the stores need no setup). */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public static FirebaseApp a(Context context) {
        return INSTANCE;
    }
}
