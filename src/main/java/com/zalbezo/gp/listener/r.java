package com.zalbezo.gp.listener;

public interface r {
    void a();

    void b();
}
