package torsavan.work.com.admodel;

import com.work.ad.AdConfigUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the ad sources of a chain from the IDS array of AdConfigUtil.getChannel(id).
 */
public class ChannelTool {

    /**
     * Parses the whole config on each call. A missing config or IDS array throws JSONException,
     * which each caller turns into its empty value.
     */
    private static JSONArray getIds(String id) throws JSONException {
        return new JSONObject(AdConfigUtil.getChannel(id)).getJSONArray("IDS");
    }

    /** The ad source's position id at this location, or "" when there is none. */
    public static String getADID(String id, int location) {
        try {
            // A location past the end of IDS also lands in the catch, since getJSONObject throws
            // JSONException for it.
            return getIds(id).getJSONObject(location).getString("ID");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The ad source's channel (AP) at this location, or 0 when there is none. */
    public static int getChannelName(String id, int location) {
        try {
            return getIds(id).getJSONObject(location).getInt("AP");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Gives 0 both for an empty IDS and for a missing config.
     */
    public static int getAdsLength(String id) {
        try {
            return getIds(id).length();
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
