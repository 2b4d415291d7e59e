/*
 * Told how a Google purchase ended, keyed by the game's cpOrderId.
 */
package com.zalbezo.gp.listener;

public interface OnGooglePayListener {
    void onPaySuccess(String cpOrderId);

    void onPayFailed(String cpOrderId);
}
