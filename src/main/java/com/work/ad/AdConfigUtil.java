/*
 * Fetches an ad configuration and a keyword list from one of three servers, and reports ad events
 * and custom log points to the same endpoint. setContext and initAdConfigSdk must run first: they
 * store the Context, read app ids from the manifest, classify the network as VPN and/or proxy, and
 * in the main process start a one-second timer. Every request identifies the device with an OAID
 * or IMEI plus a persisted UUID from getOAIDAndUUID, then sends a URL-encoded query string wrapped
 * in Base64 through httpPost. Replies are decoded the same way in reverse and cached in static
 * fields. All shared state is static, so the whole process sees one configuration, one server
 * choice and one sequence counter.
 */
package com.work.ad;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.work.ad.helper.LogUtil;
import com.work.ad.helper.SystemUtil;
import com.work.ad.helper.getOaidHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigUtil {
    /**
     * Preferences file named by Constant.getDDDIS(), opened in setContext. Until then it is null,
     * and the reads in getOAIDAndUUID fall back to opening a file directly through mContext.
     */
    public static SharedPreferences mDDDID_mTable;
    /**
     * Opened lazily by the first setFailNum call of the process. getFailNum only reads stored
     * counts once this is non-null.
     */
    private static SharedPreferences reportTimesSp;
    public static SharedPreferences.Editor mDDDID_Edit;
    /**
     * Cached server replies. An empty string means "not fetched yet", so the getters keep retrying
     * the network until a reply arrives.
     */
    private static String m_adconfig = "", mAdWhiteList = "", m_dexUrlPath = "";
    /**
     * While true, MyTask stays in its sleep loop, so count stops advancing.
     */
    private static boolean isPause = false;

    /**
     * Sets the same LogUtil flag as setDebug.
     */
    public static void setLogSwitch(boolean isOpen) {
        LogUtil.isShowLog = isOpen;
    }

    /**
     * count is the number of timer ticks so far, m_num is the request sequence number, m_fail_num
     * is the failed-report tally, and m_ServerNum is the chosen server index (-1 until one is
     * picked).
     */
    private static int count = 0, m_num = 0, m_fail_num = 0, m_ServerNum = -1;
    private static boolean getNetResult = true;
    private static volatile AdConfigUtil instance;
    private static volatile Context mContext;
    private static boolean isSuccessGetOaid = false;
    /**
     * Network class sent as the vp field: "0" normal, "1" VPN only, "2" proxy only, "3" both.
     */
    private static String isVp = "0";
    static volatile Timer timer;
    static volatile MyTask myTask;
    /**
     * Counts half-second waits in initAdConfigSdk. It is never reset, so later calls of that
     * method wait less.
     */
    private static int countTimes = 0;

    /**
     * Sets up preferences, app ids and the network class. If the process name can't be resolved,
     * only mContext is set and everything else is skipped. Only the process whose name equals the
     * package name (the main process) starts the reporting timer; other processes do the same
     * setup without it.
     */
    public static void setContext(Context context) {
        mContext = context;
        String nowProcessName = getProcessName(context, android.os.Process.myPid());
        if (nowProcessName == null) {
            return;
        }
        if (nowProcessName.equals(context.getPackageName())) {
            setApkInfo();
            mDDDID_mTable = mContext.getSharedPreferences(Constant.getDDDIS(), Context.MODE_PRIVATE);
            mDDDID_Edit = mContext.getSharedPreferences(Constant.getDDDIS(), Context.MODE_PRIVATE).edit();
            // The combined check must come first; otherwise a device with both a VPN and a proxy
            // would stop at the VPN branch and get "1" instead of "3".
            if (isDeviceInVPN() && isWifiProxy(context)) {
                LogUtil.i("vpn+代理");
                isVp = "3";
            } else if (isDeviceInVPN()) {
                LogUtil.i("vpn");
                isVp = "1";
            } else if (isWifiProxy(context)) {
                LogUtil.i("代理");
                isVp = "2";
            } else {
                LogUtil.i("正常网络");
                isVp = "0";
            }
            AdConfigUtil.startTimeLogUp();
        } else {
            setApkInfo();
            mDDDID_mTable = mContext.getSharedPreferences(Constant.getDDDIS(), Context.MODE_PRIVATE);
            mDDDID_Edit = mContext.getSharedPreferences(Constant.getDDDIS(), Context.MODE_PRIVATE).edit();
            if (isDeviceInVPN() && isWifiProxy(context)) {
                LogUtil.i("vpn+代理");
                isVp = "3";
            } else if (isDeviceInVPN()) {
                LogUtil.i("vpn");
                isVp = "1";
            } else if (isWifiProxy(context)) {
                LogUtil.i("代理");
                isVp = "2";
            } else {
                LogUtil.i("正常网络");
                isVp = "0";
            }
        }
    }

    /**
     * Looks up the running process whose pid matches. It returns null if the list is null, if no
     * entry matches, or if any call throws.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am;
        List<ActivityManager.RunningAppProcessInfo> runningApps;
        try {
            am = (ActivityManager) cxt
                    .getSystemService(Context.ACTIVITY_SERVICE);
            runningApps = am.getRunningAppProcesses();
            if (runningApps == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Blocks the calling thread: getADInfo may sleep 2 s, getAdWhiteList another 2 s, and the loop
     * below up to 2.5 s more. onSuccess is called whether or not a configuration was actually
     * received.
     */
    public static void initAdConfigSdk(final Context context, AdSdkInterface responseListener) {
        if (mContext == null && context != null) {
            mContext = context;
        }
        SystemUtil.getSystemVersion();
        // The OAID helper runs on Android 10+ unless the company id is "9605", and also for
        // company "9489" on any version. All other devices on Android 6+ use
        // SystemUtil.getDeviceId. The company id must already be set, because equals is called on
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !InfoBean.getInstance().getMeta_companyid().equals("9605")) {
            try {
                new getOaidHelper(new getOaidHelper.AppIdsUpdater() {
                    @Override
                    public void OnIdsAvalid(String s) {
                        LogUtil.i("OnIdsAvalid: " + s);
                        isSuccessGetOaid = true;
                    }
                }).getDeviceIds(mContext);

            } catch (Exception e) {
                LogUtil.e("OnIdsAvalid: Exception");
                e.printStackTrace();
            }
        } else {
            if (InfoBean.getInstance().getMeta_companyid().equals("9489")) {
                try {
                    new getOaidHelper(new getOaidHelper.AppIdsUpdater() {
                        @Override
                        public void OnIdsAvalid(String s) {
                            LogUtil.i("OnIdsAvalid: " + s);
                            isSuccessGetOaid = true;
                        }
                    }).getDeviceIds(mContext);

                } catch (Exception e) {
                    LogUtil.e("OnIdsAvalid: Exception");
                    e.printStackTrace();
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //>=23
                    SystemUtil.getDeviceId(mContext);
                }
            }
        }

        getADInfo();
        getAdWhiteList();
        // On a first call, this waits at most five rounds of 500 ms (countTimes goes 1..5 and
        // breaks at 5). Because countTimes persists, a second call sleeps once and then breaks.
        while (TextUtils.isEmpty(m_adconfig)) {
            try {
                Thread.sleep(500);
                countTimes++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (countTimes > 4) {
                break;
            }
        }
        LogUtil.i("ADConfig " + m_adconfig + ",自有sdk初始化成功");
        responseListener.onSuccess();
    }

    public static void setDebug(boolean isDebug) {
        LogUtil.isShowLog = isDebug;
    }

    /**
     * Needs mContext. Both manifest values are cut to four characters: appid keeps characters 6 to
     * 9 and the company id keeps 10 to 13. For example, a 10-character appid yields its last four
     * characters. A shorter value throws, and the exception is swallowed, so the version name is
     * not set either. Ids already set, for example by setAppidCpId, are kept.
     */
    private static void setApkInfo() {
        PackageManager manager = mContext.getPackageManager();
        String appcid = "", appid = "", versionName = "";
        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = info.versionName;
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            appid = appInfo.metaData.getString(Constant.getAPPID());
            appid = appid.substring(6, 10);
            appcid = appInfo.metaData.getString(Constant.getCPID());
            appcid = appcid.substring(10, 14);
            if (InfoBean.getInstance().getMeta_appid().isEmpty()) {
                InfoBean.getInstance().setMeta_appid(appid);
            }
            if (InfoBean.getInstance().getMeta_companyid().isEmpty()) {
                InfoBean.getInstance().setMeta_companyid(appcid);
            }
            InfoBean.getInstance().setVersionName(versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-empty arguments overwrite the stored ids. An empty argument leaves the current value,
     * which setApkInfo may fill later.
     */
    public static void setAppidCpId(Context ctx, String appid, String cpid) {
        if (!appid.isEmpty()) {
            InfoBean.getInstance().setMeta_appid(appid);
        }

        if (!cpid.isEmpty()) {
            InfoBean.getInstance().setMeta_companyid(cpid);
        }

        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            String versionName = info.versionName;
            InfoBean.getInstance().setVersionName(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the ADList entry whose ID matches, as JSON text. JSONObject.getString turns numeric
     * IDs into text, so with the built-in default config getChannel("97") returns the entry with
     * "ID":97. If several entries match, the last one wins.
     */
    public static String getChannel(String id) {
        String defRet = "{\"BW\":\"0\",\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"0\",\"IDS\":[{\"ID\":\"0\",\"EF\":\"0\",\"AP\":\"0\"}],\"RDI\":\"0\",\"DF\":\"0\",\"TI\":\"30\",\"TCT\":\"0\"}";
        try {
            // Without a Context this throws at once, so the caller gets the first default, which
            // has BW "0". That differs from the unconfigured-id default below.
            if (null == mContext)
                throw new IllegalStateException(
                        Constant.getYCIN());
            String jsonStr = getADInfo();
            JSONObject json = new JSONObject(jsonStr);
            JSONArray jsonArray = json.getJSONArray("ADList");
            //获取到所有配置的id
            boolean isShield = false;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject job = jsonArray.getJSONObject(i);
                String fs = job.getString(Constant.getID());
                if (fs.equals(id)) {
                    defRet = jsonArray.getJSONObject(i).toString();
                    isShield = true;
                }
            }
            // Reached only after a successful parse. An id missing from the list gets the same
            // shape but with BW "1", while any exception keeps the BW "0" default.
            if (!isShield) { //如果此渠道没有配置，则屏蔽
                defRet = "{\"BW\":\"1\",\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"0\",\"IDS\":[{\"ID\":\"0\",\"EF\":\"0\",\"AP\":\"0\"}],\"RDI\":\"0\",\"DF\":\"0\",\"TI\":\"30\",\"TCT\":\"0\"}";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defRet;
    }

    /**
     * Returns the whole ADList array, or null if there is no Context or if parsing fails.
     */
    public static JSONArray getAdConfigJsonArray() {
        JSONArray idJsonArray = null;
        try {
            if (null == mContext) {
                throw new IllegalStateException(
                        Constant.getYCIN());
            }
            String config = getADInfo();
            JSONObject json = new JSONObject(config);
            idJsonArray = json.getJSONArray("ADList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idJsonArray;
    }

    /**
     * On success this returns only the inner CONF object's text, and on failure a default of the
     * same shape.
     */
    public static String getConfig() {
        // When the network config is unavailable, getADInfo's built-in default still has a CONF
        // object with only LCP and ISBE. In that case this method returns those two keys, not the
        // six-key default.
        String defaultConfig = "{\"LCP\":\"1\",\"ISBE\":\"0\",\"REALX\":\"0\",\"FAKEX\":\"0\",\"SWAPX\":\"0\",\"RDILD\":\"0\"}";
        String str = "";
        try {
            if (null == mContext)
                throw new IllegalStateException(
                        Constant.getYCIN());
            String jsonStr = getADInfo();
            JSONObject json = new JSONObject(jsonStr);
            JSONObject job = json.getJSONObject("CONF");
            str = job.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return defaultConfig;
        }
        return str.isEmpty() ? defaultConfig : str;
    }

    /**
     * Returns the keywords array as JSON text, falling back to a one-keyword default array when
     * there is no Context or the reply can't be parsed. Called from initAdConfigSdk, it warms the
     * mAdWhiteList cache.
     */
    public static String getAdWhiteList() {
        String defaultConfig = "[\"涂鸦骑士\"]";
        String str = "";
        try {
            if (null == mContext)
                throw new IllegalStateException(
                        Constant.getYCIN());
            String jsonStr = getADWhiteNameList();
            JSONObject json = new JSONObject(jsonStr);
            JSONArray array = json.getJSONArray("keywords");
            str = array.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return defaultConfig;
        }
        return str.isEmpty() ? defaultConfig : str;
    }

    /**
     * Once m_adconfig is non-empty, this returns it with no network call. Before that, each call
     * starts a fresh fetch and waits 2 s.
     */
    public static String getADInfo() {
        if (!TextUtils.isEmpty(m_adconfig)) {
            return m_adconfig;
        }
        // The fetch runs on its own executor so this method can return the default if the reply is
        // late. The result shows up only through m_adconfig. The executor is shut down at once, so
        // its thread ends with the fetch.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 100, 10, TimeUnit.MINUTES, new LinkedBlockingDeque<Runnable>());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                getADInfoOnline();
            }
        });
        executor.shutdown();
        // getNetResult is initialised true and never changed in this class, so the 2 s wait always
        // happens.
        if (getNetResult) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        //从网络获取内容
        if (!TextUtils.isEmpty(m_adconfig)) {
            Log.i("test888", "yswwgetADConfig retb " + m_adconfig);
            return m_adconfig;
        }
        // Built-in configuration returned when no reply arrived in time. It is not stored in
        // m_adconfig, so the next call tries the network again.
        String defRet = "{\"CONF\":{\"LCP\":\"1\",\"ISBE\":\"0\"},\"ADList\":[{\"ID\":97,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"ff5a2dcf0a744c1b86f645ae136e18c5\",\"AP\":\"52\",\"EF\":\"1\",\"FR\":\"100\",\"BV\":\"0\"},{\"ID\":\"3d8ce7cdcea9492fb6a4782b27377b4a\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"3\",\"TI\":\"0\",\"TCT\":\"0\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":98,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"c12a89a11efe4deeb90fe414d2089193\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"4\",\"TI\":\"0\",\"TCT\":\"0\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":100,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"0\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"3\",\"TI\":\"0\",\"TCT\":\"0\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":132,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"14258abe093d470c8932329f602725ab\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"6\",\"TI\":\"0\",\"TCT\":\"0\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":103,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"14258abe093d470c8932329f602725ab\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"2\",\"TI\":\"0\",\"TCT\":\"0\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":104,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"08a407e787504ac9a83ace3a91dc8a0c\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"1\",\"TI\":\"30\",\"TCT\":\"0\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":904,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"0\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"8\",\"TI\":\"0\",\"TCT\":\"1\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":50,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"c9d1e371d1f048639d71f7e64b0e15d5\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"4\",\"TI\":\"0\",\"TCT\":\"1\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":51,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"c12a89a11efe4deeb90fe414d2089193\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"4\",\"TI\":\"0\",\"TCT\":\"1\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":52,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"c12a89a11efe4deeb90fe414d2089193\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"4\",\"TI\":\"0\",\"TCT\":\"1\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":53,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"ff5a2dcf0a744c1b86f645ae136e18c5\",\"AP\":\"52\",\"EF\":\"1\",\"FR\":\"100\",\"BV\":\"0\"},{\"ID\":\"3d8ce7cdcea9492fb6a4782b27377b4a\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"4\",\"TI\":\"0\",\"TCT\":\"1\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":118,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"918a4c00fc414a96ab012fa537bce64a\",\"AP\":\"52\",\"EF\":\"1\",\"FR\":\"100\",\"BV\":\"0\"},{\"ID\":\"14370f7ea8b24a47806d172b3fd93678\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"3\",\"TI\":\"0\",\"TCT\":\"0\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":119,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"ff5a2dcf0a744c1b86f645ae136e18c5\",\"AP\":\"52\",\"EF\":\"1\",\"FR\":\"100\",\"BV\":\"0\"},{\"ID\":\"3d8ce7cdcea9492fb6a4782b27377b4a\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"3\",\"TI\":\"0\",\"TCT\":\"0\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":120,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"ff5a2dcf0a744c1b86f645ae136e18c5\",\"AP\":\"52\",\"EF\":\"1\",\"FR\":\"100\",\"BV\":\"0\"},{\"ID\":\"3d8ce7cdcea9492fb6a4782b27377b4a\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"3\",\"TI\":\"0\",\"TCT\":\"0\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":121,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"ff5a2dcf0a744c1b86f645ae136e18c5\",\"AP\":\"52\",\"EF\":\"1\",\"FR\":\"100\",\"BV\":\"0\"},{\"ID\":\"3d8ce7cdcea9492fb6a4782b27377b4a\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"3\",\"TI\":\"0\",\"TCT\":\"0\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":122,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"ff5a2dcf0a744c1b86f645ae136e18c5\",\"AP\":\"52\",\"EF\":\"1\",\"FR\":\"100\",\"BV\":\"0\"},{\"ID\":\"3d8ce7cdcea9492fb6a4782b27377b4a\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"3\",\"TI\":\"0\",\"TCT\":\"0\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":123,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"ff5a2dcf0a744c1b86f645ae136e18c5\",\"AP\":\"52\",\"EF\":\"1\",\"FR\":\"100\",\"BV\":\"0\"},{\"ID\":\"3d8ce7cdcea9492fb6a4782b27377b4a\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"3\",\"TI\":\"0\",\"TCT\":\"0\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"},{\"ID\":124,\"AD\":\"0\",\"FS\":\"0\",\"PB\":\"10\",\"SP\":100,\"IDS\":[{\"ID\":\"918a4c00fc414a96ab012fa537bce64a\",\"AP\":\"52\",\"EF\":\"1\",\"FR\":\"100\",\"BV\":\"0\"},{\"ID\":\"14370f7ea8b24a47806d172b3fd93678\",\"AP\":\"2\",\"EF\":\"0\",\"FR\":\"0\",\"BV\":\"0\"}],\"DF\":\"3\",\"TI\":\"0\",\"TCT\":\"0\",\"RDI\":\"0\",\"BSP\":0,\"BWP\":0,\"BHP\":0,\"BW\":\"0\"}]}";
        return defRet;
    }

    /**
     * Synchronized so that concurrent upload threads don't each generate and store a different
     * UUID. For each id it tries the preferences field, then a preferences file opened by name
     * (when the field is null or throws), then InfoBean.
     */
    private synchronized static String[] getOAIDAndUUID() {
        String oaid = null, imei = null, uuid = null;

        try {
            oaid = mDDDID_mTable.getString(Constant.getDDDID(), "");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                oaid = mContext.getSharedPreferences(Constant.getDDDID(), Context.MODE_PRIVATE).getString(Constant.getDDDID(), "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(oaid)) {
            oaid = InfoBean.getInstance().getOaid();
        }

        try {
            uuid = mDDDID_mTable.getString(Constant.getDDDIS(), "");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                uuid = mContext.getSharedPreferences(Constant.getDDDIS(), Context.MODE_PRIVATE).getString(Constant.getDDDIS(), "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // A UUID found only in InfoBean is copied into preferences so later reads find it there
        // first.
        if (TextUtils.isEmpty(uuid)) {
            uuid = InfoBean.getInstance().getUuid();
            try {
                if (!TextUtils.isEmpty(uuid)) {
                    mDDDID_Edit.putString(Constant.getDDDIS(), uuid);
                    mDDDID_Edit.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(uuid)) {
            // New ids are "YYDS" followed by the 32 hex digits of a random UUID without dashes, 36
            // characters in all. The id is saved to preferences and InfoBean so every later
            // request sends the same value.
            uuid = "YYDS" + UUID.randomUUID().toString().replace("-", "");
            try {
                mDDDID_Edit.putString(Constant.getDDDIS(), uuid);
                mDDDID_Edit.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            InfoBean.getInstance().setUuid(uuid);
        }

        // "0" stands for "no OAID" in the request. Only a real value is pushed back into InfoBean.
        if (TextUtils.isEmpty(oaid)) {
            oaid = "0";
        } else {
            InfoBean.getInstance().setOaid(oaid);
        }

        try {
            imei = mDDDID_mTable.getString(Constant.getDEVICEID(), "");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // This fallback opens the file named by getDDDID(), not the getDDDIS() file behind
                // mDDDID_mTable.
                imei = mContext.getSharedPreferences(Constant.getDDDID(), Context.MODE_PRIVATE).getString(Constant.getDEVICEID(), "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(imei)) {
            imei = InfoBean.getInstance().getDeviceId();
        }

        if (TextUtils.isEmpty(imei)) {
            imei = "0";
        } else {
            InfoBean.getInstance().setDeviceId(imei);
        }
        // Element 0 is the OAID on Android 10+ and the IMEI below that; element 1 is always the
        // UUID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.i("test2222", "返回oaid:" + oaid);
            return new String[]{oaid, uuid};
        } else {
            Log.i("test2222", "返回imei:" + imei);
            return new String[]{imei, uuid};
        }
    }

    /**
     * Runs on getADInfo's executor thread. It builds the adconf request and stores the decoded
     * reply in m_adconfig, which getADInfo reads after its wait.
     */
    public static void getADInfoOnline() {
        String[] oaidAndUUID = getOAIDAndUUID();
        String oaid = oaidAndUUID[0];
        String uuid = oaidAndUUID[1];

        String sysVer = InfoBean.getInstance().getSystemVersion();
        String serverName = getServerName();
        LogUtil.i("serverIP++++++++" + serverName);
        String url = serverName + Constant.getAdScript();
        String apkver = InfoBean.getInstance().getVersionName();
        // getNum is appended right after the ms timestamp with no separator. For example, a
        // timestamp ending in 1234 followed by sequence 7 becomes "...1234000007".
        String data = "cp=" + InfoBean.getInstance().getMeta_companyid()
                + "&ap=" + InfoBean.getInstance().getMeta_appid()
                + "&av=3018" + "&mi=" + oaid + "&ve=" + apkver + "&api=adconf"
                + "&vp=" + isVp + "&si=" + uuid + "&os=" + sysVer + "&ms="
                + System.currentTimeMillis()
                + getNum();
        LogUtil.i("getADInfoOnline data:" + data);
        String retb = "";
        try {
            // Request encoding: the whole query string is URL-encoded, the result is
            // Base64-encoded, and its bytes form the POST body. Replies reverse this: Base64
            // first, then URL decoding.
            byte[] reqData = MyBase64Utils.encode(URLEncoder.encode(data, "UTF-8").getBytes()).getBytes();
            retb = httpPost(url, null, reqData, null);
            if (!TextUtils.isEmpty(retb)) {
                m_adconfig = AdConfigUtil.decode(retb);
                // The second assignment is the value kept: the reply Base64-decoded, then
                // URL-decoded as UTF-8.
                m_adconfig = URLDecoder.decode(MyBase64Utils.decode(retb), "UTF-8");
            } else {
                // An empty reply, whether from a network error, a non-200 status or a redirect, is
                // reported as a custom log event.
                uploadCustomizeLog("new_point", "获取广告配置失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same pattern as getADInfo, but the 2 s wait always runs. The fallback is a JSON object with
     * a "keywords" array, so getAdWhiteList can parse it like a server reply.
     */
    private static String getADWhiteNameList() {
        if (!TextUtils.isEmpty(mAdWhiteList)) {
            return mAdWhiteList;
        }
        ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 100, 10, TimeUnit.MINUTES, new LinkedBlockingDeque<Runnable>());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                getADWhiteNameListOnLine();
            }
        });
        executor.shutdown();
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //从网络获取内容
        if (!TextUtils.isEmpty(mAdWhiteList)) {
            return mAdWhiteList;
        }
        return "{\"keywords\":[\"涂鸦骑士\"]}";
    }

    /**
     * Requests the keyword list with api=tallkey. Unlike the config request, it sends no vp, ms or
     * sequence fields.
     */
    static void getADWhiteNameListOnLine() {
        String[] oaidAndUUID = getOAIDAndUUID();
        String oaid = oaidAndUUID[0];
        String uuid = oaidAndUUID[1];

        String sysVer = InfoBean.getInstance().getSystemVersion();
        String url = getServerName() + Constant.getAdScript();
        String apkver = InfoBean.getInstance().getVersionName();
        String data = "cp=" + InfoBean.getInstance().getMeta_companyid()
                + "&ap=" + InfoBean.getInstance().getMeta_appid()
                + "&av=3018" + "&mi=" + oaid + "&ve=" + apkver + "&os=" + sysVer + "&api=tallkey" + "&si=" + uuid;
        String retb = "";
        try {
            byte[] reqData = MyBase64Utils.encode(URLEncoder.encode(data, "UTF-8").getBytes()).getBytes();
            retb = httpPost(url, null, reqData, null);
            if (!TextUtils.isEmpty(retb)) {
                mAdWhiteList = AdConfigUtil.decode(retb);
                mAdWhiteList = URLDecoder.decode(MyBase64Utils.decode(retb), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a random index 0..2 once per process. After that every request goes to the same
     * server. getServerNameDex shares this index.
     */
    private static String getServerName() {
        if (m_ServerNum < 0 || m_ServerNum > 2) {
            m_ServerNum = new Random().nextInt(3);
        }
        return Constant.getServerName(m_ServerNum);
    }

    /**
     * Zero-pads to six digits, so 42 becomes "000042". Values past 999999 simply grow to seven
     * digits. Synchronized so that parallel upload threads never send the same number.
     */
    private synchronized static String getNum() {
        String num = String.format("%06d", m_num);
        m_num++;
        return num;
    }

    /**
     * The failure count is stored as six-digit text so it survives a restart until getFailNum
     * reads it. The first failure of a process adds to the count that an earlier run left stored.
     */
    private synchronized static void setFailNum() {
        // Needs mContext on the first call of a process. For example, a stored "000003" plus this
        // first failure gives m_fail_num 1 + 3 = 4, written back as "000004".
        m_fail_num++;
        if (reportTimesSp == null) {
            reportTimesSp = mContext.getSharedPreferences("report_times", Context.MODE_PRIVATE);
            m_fail_num += Integer.parseInt(reportTimesSp.getString("times", "0"));
        }
        String times = String.format("%06d", m_fail_num);
        reportTimesSp.edit().putString("times", times).commit();
    }

    /**
     * Returns the stored six-digit text and clears both the file and the in-memory count. If no
     * failure has happened in this process, reportTimesSp is still null, so it returns "0" even
     * when a previous run left a count stored.
     */
    public synchronized static String getFailNum() {
        String num = "0";
        if (reportTimesSp != null) {
            num = reportTimesSp.getString("times", "0");
            m_fail_num = 0;
            reportTimesSp.edit().clear().commit();
        }
        return num;
    }

    /**
     * Base64-decodes, then URL-decodes as UTF-8. If URL decoding throws, it returns an empty
     * string.
     */
    public static String decode(String source) {
        String str = MyBase64Utils.decode(source);
        String decode = "";
        try {
            decode = URLDecoder.decode(str, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decode;
    }

    /**
     * Returns the body text only for HTTP 200; any other status, a timeout (3 s to connect, 3 s to
     * read) or an exception returns "". Redirects are not followed, so a 3xx status also yields
     * "". Lines are joined without their line breaks.
     */
    public static String httpPost(String url, String[] headers, byte[] reqData, String reqStr) {
        String respStr = "";
        HttpURLConnection httpurlconnection = null;
        try {
            httpurlconnection = (HttpURLConnection) new URL(url).openConnection();
            httpurlconnection.setRequestProperty(Constant.getUrlHeaderKey(), Constant.getUrlHeaderValue());
            httpurlconnection.setConnectTimeout(3000);
            httpurlconnection.setReadTimeout(3000);
            httpurlconnection.setRequestMethod("POST");
            httpurlconnection.setDoOutput(true);
            httpurlconnection.setInstanceFollowRedirects(false);
            OutputStream outputstream = httpurlconnection.getOutputStream();
            outputstream.write(reqData);
            outputstream.close();
            httpurlconnection.connect();
            int responseCode = httpurlconnection.getResponseCode();
            if (responseCode == 200) {
                InputStream inputstream = httpurlconnection.getInputStream();
                BufferedReader bufferedreader;
                // A non-empty reqStr is used as the charset name. If that charset is unsupported,
                // the reader falls back to UTF-8; an empty reqStr uses the platform default
                // charset.
                if (!TextUtils.isEmpty(reqStr)) {
                    try {
                        bufferedreader = new BufferedReader(new InputStreamReader(inputstream, reqStr), 8192);
                    } catch (Exception e) {
                        bufferedreader = new BufferedReader(new InputStreamReader(inputstream, "UTF-8"), 8192);
                    }
                } else
                    bufferedreader = new BufferedReader(new InputStreamReader(inputstream), 8192);

                StringBuilder stringbuilder = new StringBuilder();
                try {
                    do {
                        String s = bufferedreader.readLine();
                        if (s == null)
                            break;
                        stringbuilder.append(s);
                    } while (true);
                    respStr = stringbuilder.toString();
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                } finally {
                    try {
                        bufferedreader.close();
                        inputstream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure while closing discards a body that was already read in full.
                        respStr = "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpurlconnection != null) {
                httpurlconnection.disconnect();
            }
        }
        return respStr;
    }


    /**
     * The public event methods differ only in the et code they send: 0 show, 1 click, 2 close, 3
     * fail, 4 get, 5 auto-close.
     */
    public static void Clickad(String id, String adNo, String column_id) {
        upLogAD(id, adNo, column_id, "1");
    }

    public static void closead(String id, String adNo, String column_id) {
        upLogAD(id, adNo, column_id, "2");
    }

    public static void showad(String id, String adNo, String column_id) {
        upLogAD(id, adNo, column_id, "0");
    }

    public static void failad(String id, String adNo, String column_id) {
        upLogAD(id, adNo, column_id, "3");
    }

    /**
     * The extra text goes into the second slot of upLogAD's varargs, which sends it as an
     * additional ms field.
     */
    public static void failad(String id, String adNo, String column_id, String s) {
        upLogAD(id, adNo, column_id, "3", s);
    }

    public static void Getad(String id, String adNo, String column_id) {
        upLogAD(id, adNo, column_id, "4");
    }

    public static void AutoClosead(String id, String adNo, String column_id) {
        upLogAD(id, adNo, column_id, "5");
    }

    /**
     * Sends one adevent report on a new thread and returns at once. A decoded reply of exactly
     * "100" counts as success; anything else, including an empty reply, adds one to the stored
     * failure count.
     */
    public static void upLogAD(final String id, final String adNo, final String column_id, final String... s) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] oaidAndUUID = getOAIDAndUUID();
                    String oaid = oaidAndUUID[0];
                    String uuid = oaidAndUUID[1];

                    String sysVer = InfoBean.getInstance().getSystemVersion();
                    String url = getServerName() + Constant.getAdScript();
                    String cpID = InfoBean.getInstance().getMeta_companyid();
                    String appID = InfoBean.getInstance().getMeta_appid();
                    String apkVer = InfoBean.getInstance().getVersionName();
                    // An empty version name is sent as "0" so the ve field is never blank.
                    if (apkVer.isEmpty()) {
                        apkVer = "0";
                    }
                    String data = "";
                    if (s.length == 1) {
                        data = "cp=" + cpID
                                + "&ap=" + appID + "&av=3018" + "&mi=" + oaid + "&si=" + uuid + "&ak=" + id + "&ve=" + apkVer
                                + "&et=" + s[0] + "&sp=0&so=" + adNo + "&os=" + sysVer + "&ci=0&ex=" + column_id + "&api=adevent&ms=" + System.currentTimeMillis() + getNum();
                    } else { // the second extra value is sent as an additional ms field
                        data = "cp=" + cpID
                                + "&ap=" + appID + "&av=3018" + "&mi=" + oaid + "&si=" + uuid + "&ve=" + apkVer
                                + "&ak=" + id + "&et=" + s[0] + "&sp=0&so=" + adNo + "&os=" + sysVer + "&ci=0&ex=" + column_id + "&ms=" + s[1] + "&api=adevent&ms=" + System.currentTimeMillis() + getNum();
                    }
                    if (!TextUtils.isEmpty(data)) {
                        byte[] reqData = MyBase64Utils.encode(URLEncoder.encode(data, "UTF-8").getBytes()).getBytes();
                        String retb = httpPost(url, null, reqData, null);
                        String info = URLDecoder.decode(MyBase64Utils.decode(retb), "UTF-8");
                        if (!info.equals("100")) {
                            setFailNum();
                        }
                        Log.i("test1234", "广告事件上报结果：" + info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Sends a logupc report with the key and message as the ck and cv fields, on its own thread.
     * The reply is judged by the same "100" rule as upLogAD. The message is also passed to
     * httpPost as its charset argument.
     */
    public static void uploadCustomizeLog(final String key, final String msg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] oaidAndUUID = getOAIDAndUUID();
                    String oaid = oaidAndUUID[0];
                    String uuid = oaidAndUUID[1];
                    Log.i("yswwww", "oaid:" + oaid + "，uuid:" + uuid);
                    String url = getServerName() + Constant.getAdScript();
                    String cpID = InfoBean.getInstance().getMeta_companyid();
                    String appID = InfoBean.getInstance().getMeta_appid();
                    String apkVer = InfoBean.getInstance().getVersionName();
                    Log.i("test123", "cpID:" + cpID + ",appID:" + appID + ",value:" + msg);
                    String sysVer = InfoBean.getInstance().getSystemVersion();
                    String data = "cp=" + cpID
                            + "&ap=" + appID + "&av=3018" + "&mi=" + oaid + "&si=" + uuid + "&ve=" + (apkVer.isEmpty() ? "0" : apkVer)
                            + "&os=" + sysVer + "&ck=" + key + "&cv=" + msg + "&api=logupc&ms=" + System.currentTimeMillis() + getNum();
                    byte[] reqData = MyBase64Utils.encode(URLEncoder.encode(data, "UTF-8").getBytes()).getBytes();
                    String retb = httpPost(url, null, reqData, msg);
                    String info = URLDecoder.decode(MyBase64Utils.decode(retb), "UTF-8");
                    if (!info.equals("100")) {
                        setFailNum();
                    }
                    Log.i("test1234", "上报结果：" + info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 判断是否设置了WIFI代理
     **/
    private static boolean isWifiProxy(Context context) {
        // On Android 4.0+ the proxy is read from the JVM's http.proxyHost and http.proxyPort
        // properties. Both must be non-empty for this to return true.
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        String proxyPort;
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            proxyPort = System.getProperty("http.proxyPort");
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = String.valueOf(Proxy.getPort(context));
        }
        return (!TextUtils.isEmpty(proxyAddress)) && (!TextUtils.isEmpty(proxyPort));
    }

    /**
     * 判断是否处于VPN中
     **/
    private static boolean isDeviceInVPN() {
        try {
            Log.i("yswwww", "" + NetworkInterface.getNetworkInterfaces());
            // A VPN is assumed when any interface is named tun0 or ppp0. If the interface list is
            // null, Collections.list throws, the exception is caught, and the result is false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                if (name.equals("tun0") || name.equals("ppp0")) {
                    Log.i("yswwww", "isDeviceInVPN  current device is in VPN.");
                    return true;
                } else {
                    Log.i("yswwww", name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the OAID held in InfoBean, or "" when none has been stored.
     */
    public static String returnOaid() {
        if (!TextUtils.isEmpty(InfoBean.getInstance().getOaid())) {
            return InfoBean.getInstance().getOaid();
        }
        return "";
    }

    /**
     * Timer task run by startTimeLogUp. It sends one report on the first tick, then one at each
     * multiple of 15 ticks up to 180 (15, 30, ..., 180): twelve more reports in all.
     */
    private static class MyTask extends TimerTask {
        @Override
        public void run() {
            String[] oaidAndUUID = getOAIDAndUUID();
            String oaid = oaidAndUUID[0];
            String uuid = oaidAndUUID[1];
            if (count == 0) {
                AdConfigUtil.uploadCustomizeLog("new_point", "Timer_Log_Reporting");
                Log.e("test11111", "customizeKey,message:Timer_Log_Reporting" + uuid);
            }
            // Each run sleeps at least one second and keeps sleeping while paused. count therefore
            // tracks roughly the seconds the app was not paused. Timer runs tasks on a single
            // thread, so later ticks wait for this one to finish.
            while (true) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }
                if (!isPause) {
                    break;
                }
            }
            // For example, count 45 sends "Timer_Log_Reporting_45". Count 0 is skipped here
            // because the first report above already covers it, and counts past 180 send nothing.
            if (count % 15 == 0) {
                if (count != 0 && count <= 180) {
                    AdConfigUtil.uploadCustomizeLog("new_point", "Timer_Log_Reporting_" + count);
                }
            }
            count++;
        }
    }

    /**
     * Synchronized, and checks both fields, so only one timer is ever started even if setContext
     * runs more than once.
     */
    private synchronized static void startTimeLogUp() {
        if (timer == null && myTask == null) {
            timer = new Timer();
            myTask = new MyTask();
            timer.schedule(myTask, 0, 1000);
        }
    }

    /**
     * Number of timer ticks so far, about one per unpaused second.
     */
    public static int getTimerSecond() {
        return count;
    }

    public static void pauseTime() {
        isPause = true;
    }

    public static void resumeTime() {
        isPause = false;
    }

    /**
     * This and the getters below return the matching Constant value unchanged.
     */
    public static String getPURL() {
        return Constant.getPURL();
    }

    public static String getCG() {
        return Constant.getCG();
    }

    public static String getMGI() {
        return Constant.getMGI();
    }

    public static String getMSL() {
        return Constant.getMSL();
    }

    public static String getMSV() {
        return Constant.getMSV();
    }

    public static String getMSLI() {
        return Constant.getMSLI();
    }

    public static String getINIT() {
        return Constant.getINIT();
    }

    public static String getDEXURL() {
        return Constant.getDEXURL();
    }

    /**
     * Uses the same index as getServerName, so both return the same server for the rest of the
     * process.
     */
    public static String getServerNameDex() {
        if (m_ServerNum < 0 || m_ServerNum > 2) {
            m_ServerNum = new Random().nextInt(3);
        }
        return Constant.getServerName(m_ServerNum);
    }
}
