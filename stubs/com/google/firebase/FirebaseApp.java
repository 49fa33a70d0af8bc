/** Stand-in for Firebase's FirebaseApp: initializeApp is a no-op here (the stores need no setup). */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}
