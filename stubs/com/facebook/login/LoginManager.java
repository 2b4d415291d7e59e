package com.facebook.login;

/** Stand-in for Facebook's login manager: keeps whether it was logged out. */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    public boolean loggedOut;

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
        loggedOut = true;
    }
}
