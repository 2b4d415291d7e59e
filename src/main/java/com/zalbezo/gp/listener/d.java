/*
 * Receives the full JSON text of the server's init response.
 */
package com.zalbezo.gp.listener;

public interface d {
    void a(String data);
}
