package com.google.firebase;

import android.content.Context;

/** Stand-in for Firebase: the app that initializeApp sets up. */
public class FirebaseApp {
    private static FirebaseApp instance;

    public static FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp();
        return instance;
    }
}
