package com.xstargame.sdk;

import com.common.UnityApi;
import com.work.ad.Constant;

/**
 * The game's publishing details from the main settings file, and the ad switches.
 */
public class ChannelTool {
    /**
     * These are read once when the class loads. They can be reassigned, as the tests do.
     */
    public static String APPNAME = Constant.setting("APPNAME");
    /** Software registration number. */
    public static String RZDJNum = Constant.setting("RZDJNum");
    /** Copyright owner. */
    public static String ZZQR = Constant.setting("ZZQR");
    /** Publisher. */
    public static String CBDW = Constant.setting("CBDW");

    /**
     * True only when id's config has BW "0". A missing config or key gives false.
     */
    public static boolean getState(String id) {
        return UnityApi.getSwitchStatus(id);
    }
}
