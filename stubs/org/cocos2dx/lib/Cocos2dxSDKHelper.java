package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cocos2d-x engine's SDK helper: keeps the delegate that native code calls through
 * and records each reply sent to native code as {method, reply}.
 */
public class Cocos2dxSDKHelper {
    public static SDKProtocal delegate;
    public static final List<String[]> replies = new ArrayList<>();

    public static void Init(SDKProtocal d) {
        delegate = d;
    }

    public static void nativeSDKCallMethodResp(String method, String reply) {
        replies.add(new String[]{method, reply});
    }
}
