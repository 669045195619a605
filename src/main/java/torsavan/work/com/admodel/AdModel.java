package torsavan.work.com.admodel;

import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.work.ad.AdConfigUtil;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports ad events and hands ad results and material to the game's engine.
 */
public class AdModel {
    /** The intent action of the game activity that the ad chains end in. */
    public static String GameActivityName = Constant.getUnityPlayerActivity();

    /**
     * The ids are passed on in swapped order, because AdConfigUtil.upLogAD takes id before adId.
     */
    public static void upLogAD(String adId, String id, String columnId, String event) {
        AdConfigUtil.upLogAD(id, adId, columnId, event);
    }

    /** Hands an ad's id, type and state to a Cocos game's scripts. */
    public static void SendCocosMessage(String id, String type, String state) {
        // The values go inside single quotes in script text, so none may contain a quote or a
        // backslash.
        String js = "adCallback('" + id + "','" + type + "','" + state + "')";
        try {
            Cocos2dxJavascriptJavaBridge.evalString(js);
        } catch (Throwable e) {
            // A Unity game has no Cocos engine.
            Log.i("AdModel", "no Cocos engine for " + js);
        }
    }

    /** Hands a native ad's material to the Unity game. */
    public static void SendMessageOfAd(String id, String imageBase64, String title, String desc) {
        // Keys are fixed here, so put does not throw. A null value leaves its key out of the JSON.
        JSONObject material = new JSONObject();
        try {
            material.put("id", id);
            material.put("image", imageBase64);
            material.put("title", title);
            material.put("desc", desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The Unity scene needs an object named AdManager with a method OnNativeAd(string) to
        // receive this.
        UnityPlayer.UnitySendMessage("AdManager", "OnNativeAd", material.toString());
    }
}
