package com.google.firebase;

import android.content.Context;

/** Stand-in for Firebase. */
public class FirebaseApp {
    /**
     * Never null, unlike Firebase.
     */
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
