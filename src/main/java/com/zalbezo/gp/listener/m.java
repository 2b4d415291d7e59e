/*
 * Gets IM login details from the im request, or the no-argument call on failure.
 */
package com.zalbezo.gp.listener;

public interface m {
    void a(String accid, String token, String cusid);

    void a();
}
