/*
 * Returns the display size in pixels as {width, height}. On API 17 and later it uses the real
 * metrics, which include system bar areas, and before that the app-usable metrics. Any exception
 * gives {-1, -1}.
 */
package com.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 屏幕工具类
 */
public class ScreenUtils {
    public static int[] getScreen(Activity activity) {
        int[] size = new int[2];
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                defaultDisplay.getMetrics(displayMetrics);
            } else {
                defaultDisplay.getRealMetrics(displayMetrics);
            }
            size[0] = displayMetrics.widthPixels;
            size[1] = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            size[0] = -1;
            size[1] = -1;
        }
        return size;
    }
}
