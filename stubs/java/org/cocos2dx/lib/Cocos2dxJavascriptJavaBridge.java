package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's JavaScript bridge, which is not rebuilt: it logs the script that
 * the SDK hands to the game.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJs";

    public static int evalString(String value) {
        Log.i(TAG, value);
        return 0;
    }
}
