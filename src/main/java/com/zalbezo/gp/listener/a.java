/*
 * Single callback that s invokes after the other-payment button is pressed.
 */
package com.zalbezo.gp.listener;

/**
 * 玩家選擇了其他支付
 */
public interface a {
    void a();
}
