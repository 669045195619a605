package torsavan.work.com.admodel;

/**
 * Intent keys, game actions, log texts and the built-in art of the ad activities.
 */
public class Constant {

    /** The ad logo: a small solid blue bar (PNG). */
    public static final String base64_2 = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAQCAYAAAB3AH1ZAAAAJElEQVR42mOQy7vzfyAxw6gDRh0w6oBRB4w6YNQBow4YaAcAAIl0zj1vq76zAAAAAElFTkSuQmCC";

    /** The close button: a small dark grey disc (PNG). */
    public static String getbase641() {
        return "iVBORw0KGgoAAAANSUhEUgAAABcAAAAXCAYAAADgKtSgAAAAUUlEQVR42mNgIAAcHBz+48IM5AJ8hpJtCSmGkmQJJQbjtYAaBuO0gGaGU9NgDAtoZjgtDIZbMGr4qOEDnxzpk0OHbsFF8/Kc5jURzetQatb+APhS3zq6Ixt4AAAAAElFTkSuQmCC";
    }

    /** Intent extra: the id of the ad chain. */
    public static String getID() {
        return "id";
    }

    /** Intent extra: the position in the ad chain. */
    public static String getLOCATION() {
        return "location";
    }

    /** Intent extra: equal to getLA() when the game is the Cocos one. */
    public static String getISCOCOS() {
        return "is_cocos";
    }

    /** The Unity game activity's intent action. */
    public static String getUnityPlayerActivity() {
        // An intent action, not a class name. The game activity must declare it in an intent
        // filter.
        return "torsavan.work.com.admodel.action.UNITY_GAME";
    }

    /** The Cocos game activity's intent action. */
    public static String getLA() {
        return "torsavan.work.com.admodel.action.COCOS_GAME";
    }

    /** The custom log's key for game progress. */
    public static String getNewpoint() {
        return "new_point";
    }

    /** The progress message of a "903" splash. */
    public static String getECKP() {
        return "二次开屏";
    }

    /** The countdown label's prefix. */
    public static String getTG() {
        // The trailing space sets the prefix apart from what follows it.
        return "跳过 ";
    }
}
