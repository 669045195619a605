/*
 * Forwards a custom log key and message unchanged to AdConfigUtil.uploadCustomizeLog.
 */
package torsavan.work.com.admodel.util;

import com.work.ad.AdConfigUtil;

public class UpLogTool {

    public static void upLog(String key, String msg) {
        AdConfigUtil.uploadCustomizeLog(key, msg);
    }
}
