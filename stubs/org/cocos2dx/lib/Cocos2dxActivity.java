package org.cocos2dx.lib;

/** Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt): a plain Activity. */
public class Cocos2dxActivity extends android.app.Activity {
}
