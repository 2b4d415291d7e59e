package org.cocos2dx.lib;

/** Stand-in for the Cocos2d-x engine's SDK bridge: what native code calls on the delegate. */
public interface SDKProtocal {
    void callMethodCallback(String method, String param);

    boolean callMethodBool(String method, String param);

    float callMethodFloat(String method, String param);

    int callMethodInt(String method, String param);

    String callMethodString(String method, String param);
}
