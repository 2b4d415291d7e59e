/*
 * Receives the signed-in uid on success, or a failure reason text.
 */
package com.zalbezo.gp.listener;

public interface OnLoginListener {
    void onLoginSuccessful(String sdkuid);

    void onLoginFailed(String reason);
}
