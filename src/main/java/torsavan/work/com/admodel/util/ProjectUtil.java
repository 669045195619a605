package torsavan.work.com.admodel.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.utils.StringUtil;
import com.work.ad.AdConfigUtil;

public class ProjectUtil {

    /**
     * Sends msg under key to the custom log.
     */
    public static void upLogProgressGame(String key, String msg) {
        AdConfigUtil.uploadCustomizeLog(key, msg);
    }

    /**
     * True on the first call of a new day. The last day seen is kept in preferences.
     */
    public static boolean isNewDay(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("project_util", Context.MODE_PRIVATE);
        String today = StringUtil.formatDate();
        // The first call ever finds no stored day and returns true.
        if (today.equals(sp.getString("last_day", ""))) {
            return false;
        }
        // commit writes at once, so a second call on the same day returns false.
        sp.edit().putString("last_day", today).commit();
        return true;
    }
}
