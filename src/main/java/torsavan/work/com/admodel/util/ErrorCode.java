/*
 * Each method returns one fixed text; the Chinese messages cover the load start, show, failure,
 * click and close of splash ads and of native splash ads.
 */
package torsavan.work.com.admodel.util;

/**
 * The custom log's key for ad logs, and the messages sent under it.
 */
public class ErrorCode {

    public static String getGAMEADLOG() {
        return "game_ad_log";
    }

    /**
     * The load-start and failure texts end in a colon, so a detail can be appended.
     */
    public static String getISSTARTSHOWSPLASH() {
        return "开屏广告开始加载:";
    }

    public static String getISSHOWSPLASH() {
        return "开屏广告展示";
    }

    public static String getISSHOWSPLASHFAIL() {
        return "开屏广告失败:";
    }

    public static String getISSHOWSPLASHCLICK() {
        return "开屏广告点击";
    }

    public static String getISSHOWSPLASHCLOSE() {
        return "开屏广告关闭";
    }

    public static String getISSTARTSHOWNATIVESPLASH() {
        return "原生开屏广告开始加载:";
    }

    public static String getISSHOWNATIVESPLASH() {
        return "原生开屏广告展示";
    }

    public static String getISSHOWNATIVESPLASHFAIL() {
        return "原生开屏广告失败:";
    }

    public static String getISSHOWNATIVESPLASHCLICK() {
        return "原生开屏广告点击";
    }

    public static String getISSHOWNATIVESPLASHCLOSE() {
        return "原生开屏广告关闭";
    }
}
