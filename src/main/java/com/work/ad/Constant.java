package com.work.ad;

import com.utils.SnsProperties;

/**
 * Names, keys and addresses that AdConfigUtil uses. The server addresses and the pages that the
 * game opens are settings in the main settings file (assets/cfg).
 */
public class Constant {

    /** A value of the main settings file, or "" when it has none. */
    public static String setting(String key) {
        // Read on each call. A key absent from the file gives "", never null.
        String value = SnsProperties.getConfigProperty().getProperty(key);
        return value == null ? "" : value;
    }

    /** The id preferences' file name, and the uuid's key in it. */
    public static String getDDDIS() {
        return "ad_device_ids";
    }

    /**
     * The key under which getOaidHelper stores the OAID in the getDDDIS() preferences.
     */
    public static String getDDDID() {
        return "oaid";
    }

    public static String getDEVICEID() {
        return "device_id";
    }

    public static String getYCIN() {
        return "AdConfigUtil.setContext must be called first";
    }

    /** The key of an ADList entry's id, as in the built-in default config. */
    public static String getID() {
        return "ID";
    }

    /** Manifest meta-data: the app id is characters 6-9 of its value, e.g. "appid_1042". */
    public static String getAPPID() {
        return "AD_APPID";
    }

    /** Manifest meta-data: the company id is characters 10-13 of its value, e.g. "companyid_2024". */
    public static String getCPID() {
        return "AD_CPID";
    }

    public static String getUrlHeaderKey() {
        return "Content-Type";
    }

    public static String getUrlHeaderValue() {
        return "text/plain; charset=utf-8";
    }

    public static String getAdScript() {
        return "/adscript";
    }

    /** Server 0, 1 or 2, from the settings server0, server1 and server2. */
    public static String getServerName(int num) {
        // Any num is looked up as "server" + num. A num with no such setting gives "".
        return setting("server" + num);
    }

    public static String getPURL() {
        return setting("privacy_url");
    }

    public static String getCG() {
        return "vivo";
    }

    public static String getMGI() {
        return setting("more_games_url");
    }

    public static String getMSL() {
        return "0";
    }

    public static String getMSV() {
        return "0";
    }

    public static String getMSLI() {
        return "0";
    }

    public static String getINIT() {
        return "1";
    }

    /**
     * "" when the settings file has no dex_url.
     */
    public static String getDEXURL() {
        return setting("dex_url");
    }
}
