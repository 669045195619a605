/*
 * Holds one shared set of request identifiers: app and company ids, app and system versions, OAID,
 * uuid and device id. getInstance creates the single instance lazily with double-checked locking;
 * helpers such as SystemUtil and getOaidHelper store what they learn through the setters, and
 * readers get it back through the getters.
 */
package com.work.ad;

/**
 * The process-wide ids and versions that every request to the ad server carries.
 */
public class InfoBean {
    /**
     * volatile so a thread that sees the instance outside the lock also sees it fully built.
     */
    private static volatile InfoBean instance;

    /**
     * Every field starts as "", so a read before its setter runs gives an empty string, not null.
     */
    private String meta_appid = "";
    private String meta_companyid = "";
    private String versionName = "";
    private String systemVersion = "";
    private String oaid = "";
    private String uuid = "";
    private String deviceId = "";

    public static InfoBean getInstance() {
        if (instance == null) {
            synchronized (InfoBean.class) {
                if (instance == null) {
                    instance = new InfoBean();
                }
            }
        }
        return instance;
    }

    public String getMeta_appid() {
        return meta_appid;
    }

    public void setMeta_appid(String meta_appid) {
        this.meta_appid = meta_appid;
    }

    public String getMeta_companyid() {
        return meta_companyid;
    }

    public void setMeta_companyid(String meta_companyid) {
        this.meta_companyid = meta_companyid;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
