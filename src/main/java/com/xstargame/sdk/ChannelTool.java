package com.xstargame.sdk;

import com.common.UnityApi;
import com.utils.SnsProperties;

/**
 * The game's publishing details from the main settings file, and the ad switches.
 */
public class ChannelTool {
    public static String APPNAME = setting("APPNAME");
    /** Software registration number. */
    public static String RZDJNum = setting("RZDJNum");
    /** Copyright owner. */
    public static String ZZQR = setting("ZZQR");
    /** Publisher. */
    public static String CBDW = setting("CBDW");

    private static String setting(String key) {
        String value = SnsProperties.getConfigProperty().getProperty(key);
        return value == null ? "" : value;
    }

    public static boolean getState(String id) {
        return UnityApi.getSwitchStatus(id);
    }
}
