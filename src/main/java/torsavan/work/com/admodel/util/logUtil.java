/*
 * A lazily created singleton writes ad-related messages to the Android log under one fixed tag.
 * Each message is prefixed with a label for its level (error or info) and ad kind (interstitial,
 * banner or video), or with a plain info label. getErrMessage turns a numeric ad SDK error code
 * into a Chinese description that callers can pass to these methods. Callers get the shared object
 * through getInstance before logging. None of the fields change after class loading.
 */
package torsavan.work.com.admodel.util;

import android.util.Log;

public class logUtil {
    /**
     * volatile makes the write of the new object visible to other threads, so a thread that sees a
     * non-null value from the unlocked check in getInstance never sees a partly built object.
     */
    private static volatile logUtil instance;

    /**
     * These labels sit before a colon in each logged message: for example, eBanner("timeout") logs
     * "ERROR_Banner:timeout" at error level.
     */
    private static String ERROR_Inters = "ERROR_Inters";
    private static String ERROR_Banner = "ERROR_Banner";
    private static String ERROR_Video = "ERROR_Video";
    private static String INFO_Inters = "INFO_Inters";
    private static String INFO_Banner = "INFO_Banner";
    private static String INFO_Video = "INFO_Video";
    private static String INFO = "INFO";

    /**
     * Every method here logs under this single tag, so filtering logcat by it shows all of these
     * entries together.
     */
    private static String Tag = "SNSADSDK";

    /**
     * Double-checked locking: the outer check skips the lock once the object exists, and the inner
     * check stops two threads that both saw null from each creating their own instance.
     */
    public static logUtil getInstance() {
        if (instance == null) {
            synchronized (logUtil.class) {
                if (instance == null) {
                    instance = new logUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Error level; the message is appended after the label and a colon, so a null message logs as
     * the label followed by ":null".
     */
    public void eInters(String message) {
        Log.e(Tag, ERROR_Inters + ":" + message);
    }

    public void eBanner(String message) {
        Log.e(Tag, ERROR_Banner + ":" + message);
    }

    public void eVideo(String message) {
        Log.e(Tag, ERROR_Video + ":" + message);
    }

    /**
     * Same format as the error methods but at info level.
     */
    public void iInters(String message) {
        Log.i(Tag, INFO_Inters + ":" + message);
    }

    public void iBanner(String message) {
        Log.i(Tag, INFO_Banner + ":" + message);
    }

    public void iVideo(String message) {
        Log.i(Tag, INFO_Video + ":" + message);
    }

    /**
     * Info-level entry with no ad kind in its label.
     */
    public void i(String message) {
        Log.i(Tag, INFO + ":" + message);
    }


    /**
     * Looks the code up in a switch, so the order of the cases does not affect the result. Codes 1
     * and -1 have their own entries. Any unlisted code falls to the default branch, which appends
     * the number: 12345 gives "没有匹配的错误码:12345".
     */
    public String getErrMessage(int errCode) {
        // Every branch, including default, overwrites this value with a non-empty string, so the
        // method never returns an empty string.
        String err = "";
        switch (errCode) {
            case 1001:
                err = "参数异常";
                break;
            case 1002:
                err = "对象不存在";
                break;
            case 1003:
                err = "无广告返回";
                break;
            case 1004:
                err = "请求广告错误";
                break;
            case 1014:
                err = "应用ID【appId】无效或者不存在";
                break;
            case 1015:
                err = "应用ID【appId】和应用包名【pkgName】不匹配";
                break;
            case 1016:
                err = "广告位ID【posId】无效或者不存在、或者审核未通过";
                break;
            case 1029:
                err = "广告位与请求的广告类型不匹配";
                break;
            case 1031:
                err = "横、竖屏与广告类型不符";
                break;
            case 1032:
                err = "非指定手机品牌";
                break;
            case 10000:
                err = "正常";
                break;
            case 10001:
                err = "网络无响应";
                break;
            case 10002:
                err = "广告列表为空";
                break;
            case 10003:
                err = "广告过期";
                break;
            case 10004:
                err = "返回数据为空";
                break;
            case 10005:
                err = "原生模板广告View列表为空";
                break;
            case 10006:
                err = "广告没有加载成功，本地没有广告，调用了广告的show方法";
                break;
            case 10008:
                err = "广告重复播放";
                break;
            case 10009:
                err = "广告posId类型错误";
                break;
            case 10210:
                err = "视频容器为空";
                break;
            case 10211:
                err = "视频容器未在指定容器中";
                break;
            case 10400:
                err = "没有在线播放视频广告";
                break;
            case 10401:
                err = "没有缓存播放视频广告";
                break;
            case 10402:
                err = "没有视频广告";
                break;
            case 10403:
                err = "无网络，不能播放广告";
                break;
            case 10404:
                err = "视频过期";
                break;
            case 10405:
                err = "手机系统版本太低，无法播放视频广告";
                break;
            case 10406:
                err = "不是Wifi网络、无法播放在线视频广告";
                break;
            case 10407:
                err = "不支持的播放模式";
                break;
            case 10408:
                err = "视频广告未缓存，无法播放";
                break;
            case 10409:
                err = "未知的创意类型";
                break;
            case 10410:
                err = "视频播放源异常、无法播放视频";
                break;
            case 10411:
                err = "视频渲染失败";
                break;
            case 10412:
                err = "视频播放发生未知异常";
                break;
            case 10600:
                err = "未知创意，请查看是否插屏接口使用了插屏视频的广告位";
                break;
            case 10011:
                err = "广告素材下载失败";
                break;
            case 10100:
                err = "无网络";
                break;
            case 10101:
                err = "请求广告网络异常";
                break;
            case 10102:
                err = "解析广告数据异常";
                break;
            case 10501:
                err = "未知闪屏广告类型";
                break;
            case 10502:
                err = "非法闪屏底部自定义区域";
                break;
            case 10300:
                err = "原生模板广告渲染失败、广告过期";
                break;
            case 10301:
                err = "原生模板渲染失败，广告信息为空";
                break;
            case 10302:
                err = "原生模板渲染失败，广告物料为空";
                break;
            case 10303:
                err = "原生模板渲染失败，未知的创意类型";
                break;
            case 10200:
                err = "原生广告重复曝光";
                break;
            case 10201:
                err = "原生广告曝光过期";
                break;
            case 10202:
                err = "原生广告在未调用曝光情况下调用点击";
                break;
            case 10203:
                err = "重复点击";
                break;
            case 10204:
                err = "点击过期";
                break;
            case 10205:
                err = "闪屏广告不允许横屏显示";
                break;
            case 10206:
                err = "闪屏广告必须全屏展示";
                break;
            case 10207:
                err = "本地没有已缓存的视频广告";
                break;
            case 10208:
                err = "闪屏广告渲染失败";
                break;
            case 11000:
                err = "SDK初始化失败";
                break;
            case 11005:
                err = "SDK初始化失败，可能由于缺少权限、手机版本过低";
                break;
            case 11001:
                err = "广告已经销毁";
                break;
            case 11002:
                err = "不能在非OPPO手机上展示广告";
                break;
            case 11003:
                err = "请求广告太频繁";
                break;
            case 6002:
                err = "原生广告资源为空";
                break;
            case 11004:
                err = "Banner广告不能展示在异形屏【刘海屏】手机的顶部";
                break;
            case 1:
                err = "未知异常";
                break;
            case -1:
                err = "未知错误";
                break;
            default:
                err = "没有匹配的错误码:" + errCode;
        }
        return err;
    }
}
