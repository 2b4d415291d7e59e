/*
 * Receives the a_2 payment helper once its billing client has connected.
 */
package com.zalbezo.gp.listener;

import com.zalbezo.gp.a_2;

public interface n {
    void a(a_2 payHelper);
}
