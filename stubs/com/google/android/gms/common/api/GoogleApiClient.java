package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/** Stand-in for Google Play services' client (a sign-in service, not rebuilt): keeps whether it is connected. */
public class GoogleApiClient {
    private boolean connected;

    public void connect() {
        // Connected at once here, unlike Play services, which connects asynchronously.
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Object api, Object options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
