package com.google.android.gms.auth.api.signin;

/** Stand-in for a Google account that signed in. */
public class GoogleSignInAccount {
    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
