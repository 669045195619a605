/*
 * Writes info and error lines to logcat under the tag AdConfigSdk, and drops them while isShowLog
 * is false.
 */
package com.work.ad.helper;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "AdConfigSdk";

    /** Set by AdConfigUtil.setLogSwitch and setDebug. */
    public static boolean isShowLog = false;

    public static void i(String msg) {
        if (isShowLog) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isShowLog) {
            Log.e(TAG, msg);
        }
    }
}
