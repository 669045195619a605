package com.work.ad.helper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.work.ad.InfoBean;

public class SystemUtil {

    /** Also kept in InfoBean, where the reports read it. */
    public static String getSystemVersion() {
        // The user-visible version text, such as "13".
        String version = Build.VERSION.RELEASE;
        InfoBean.getInstance().setSystemVersion(version);
        return version;
    }

    /** The device's id, kept in InfoBean, where the reports read it. */
    public static String getDeviceId(Context context) {
        // ANDROID_ID can come back null. It is stored as "" so readers need no null check.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null) {
            deviceId = "";
        }
        InfoBean.getInstance().setDeviceId(deviceId);
        return deviceId;
    }
}
