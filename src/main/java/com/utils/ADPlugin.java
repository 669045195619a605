/*
 * Reads ad ids and layout numbers from the JSON asset "adData", turns fractions of the screen size
 * into pixel values held in JSON strings for UnityApi.showAd, and places image icons in one shared
 * full-screen layer. AD_Native either shows an ad once from the given numbers, or, when a refresh
 * time is set, starts a TimeThreadUtils whose handler re-reads "Native_WK_Data_<id>" and shows the
 * ad again on each tick. The static map keeps those refresh tasks, and each AD_Native call stops
 * them all first. The screen size always comes from ScreenUtils on UnityApi.getActivity(), so that
 * activity must be set before any layout numbers are built.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.UnityApi;
import com.listener.AddIconListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ADPlugin {

    // 按广告id保存的定时刷新任务
    static Map<String, TimeThreadUtils> map = new HashMap<>();
    /**
     * 添加图标到游戏中
     */
    public static FrameLayout iconLayout_Total;
    /**
     * The layer that holds the icons, added once over the decor view by creatIconLayout. It is
     * null until the first Add_Icon.
     */
    public static FrameLayout iconLayout_Son;
    private static FrameLayout.LayoutParams iconLayoutParams;
    /**
     * 生成原生广告要用的配置项
     */
    public static String[] generateWKArgs(double w, double h, double x, double y, double alpha, double w_, double h_, double x_, double y_, String btn_name,int num) {
        // args[0] holds the ad frame JSON and args[1] the button JSON. Every value is stored as a
        // string, for example "540.0".
        String[] args = new String[2];

        // 获取当前游戏窗口的尺寸
        int[] wSize = ScreenUtils.getScreen(UnityApi.getActivity());
        int screen_w = wSize[0];//屏幕宽度
        int screen_h = wSize[1];//屏幕高度

        // 计算位置和尺寸
        double width = screen_w * w;
        double height = screen_h * h;
        // This equals x * (screen_w - width), so x = 0 puts the box at the left edge and x = 1 at
        // the right edge. With screen_w 1080, w 0.5 and x 0.5: width 540, posX 540 - 270 = 270,
        // which centres the box.
        double posX = screen_w * x - width * x;
        // y is not adjusted for height, so y = 1 puts the top edge at the bottom of the screen.
        double posY = screen_h * y;

        // 给JSONObject赋值
        JSONObject parent_json = new JSONObject();
        try {
            parent_json.put("width", "" + width);
            parent_json.put("height", "" + height);
            parent_json.put("x", "" + posX);
            parent_json.put("y", "" + posY);
            parent_json.put("alpha", "" + alpha);
            parent_json.put("scene_name", "VIP礼包");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 计算位置和尺寸
        double width_ = screen_w * w_;
        double height_ = screen_h * h_;
        double posX_ = screen_w * x_ - width_ * x_;
        double posY_ = screen_h * y_;

        // 给JSONObject赋值
        JSONObject son_json = new JSONObject();
        try {
            son_json.put("btn_width", "" + width_);
            son_json.put("btn_height", "" + height_);
            son_json.put("btn_x", "" + posX_);
            son_json.put("btn_y", "" + posY_);
            son_json.put("btn_alpha", "1.0");
            // A num of 0 or more is appended, for example "btn" with 2 gives "btn2". A num of -1
            // keeps the plain name.
            if(num>-1) son_json.put("btn_name", btn_name + num);
            else son_json.put("btn_name", btn_name);
            // btn_isscale is stored as a JSON boolean, unlike the other string values, and
            // btn_alpha is always "1.0".
            son_json.put("btn_isscale", true);
            son_json.put("scene_name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        args[0] = parent_json.toString();
        args[1] = son_json.toString();

        // Checked after both objects are built: a null or empty name blanks only the button
        // string, and the frame string is kept.
        if (TextUtils.isEmpty(btn_name))
            args[1] = "";
        return args;
    }

    /**
     * 读取本地对应的广告坐标配置
     */
    public static double[] getAdPosition(Context mContext, String id) {
        // Returns null when the asset is empty or the key is missing, because both make
        // JSONException. A part that is not a number throws NumberFormatException, which is not
        // caught here. Callers index the result directly.
        double[] value = null;
        try {
            String data = AssetsUtils.getJson(mContext, "adData");
            JSONObject p = new JSONObject(data);
            Log.e("test11111",id+" "+p.get(id));
            // The value is one comma-separated string, for example
            // "0.5,0.2,0.5,0.1,1,0.3,0.1,0.5,0.8", which gives nine doubles in that order.
            String[] data_2 = String.valueOf(p.get(id)).split(",");
            value = new double[data_2.length];
            for (int i = 0; i < data_2.length; i++)
                value[i] = Double.parseDouble(data_2[i]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取广告id
     */
    public static String getAdId(Context mContext, String ScreenId) {
        // Returns "" for an empty asset or a missing key. Any non-string value becomes text, so a
        // number 123 gives "123".
        String value = "";
        String data = AssetsUtils.getJson(mContext, "adData");
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            JSONObject p = new JSONObject(data);
            value = String.valueOf(p.get(ScreenId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取按钮名称配置
     */
    public static String getWkBtnName(Context mContext, String btnKey) {
        // Same lookup as getAdId: the result is "" when the key is missing or the asset is empty.
        String value = "";
        String data = AssetsUtils.getJson(mContext, "adData");
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            JSONObject p = new JSONObject(data);
            value = String.valueOf(p.get(btnKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 展示原生自定义样式广告，配置了刷新时间时按周期定时刷新
     *
     * @param mContext    当前Unity游戏窗口
     * @param ScreenId    该广告id
     * @param param       广告及按钮的布局配置（9个数字）
     * @param replace     按钮名称
     * @param serialArray 追加在按钮名称后的序号，小于0时不追加
     */
    public static void AD_Native(Activity mContext, final String ScreenId, double[] param, String replace, final int serialArray) {
            // TimeThreadUtils treats this value as seconds. Zero or less means the ad is shown
            // once with no refresh.
            int time = UnityApi.getRefreshTime(ScreenId);
            Log.i("test11111","id = "+ScreenId+" time_string = "+time);

            // 停止并移除已有的刷新任务
            Iterator<String> keyIterator = map.keySet().iterator();
            // Every call stops and removes the refresh tasks of all ids, not only this one.
            // setStop makes a task skip its ticks, and destroyTimer ends its Timer.
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                Log.i("test11111","key = "+key);
                if (map.get(key) != null) {
                    map.get(key).setStop();
                    map.get(key).destroyTimer();
                }
                map.remove(key);
            }

            // In the refresh branch, param and serialArray are not used. Each tick reads fresh
            // numbers from the asset and always passes -1, so no serial number is added. new
            // Handler() binds to the calling thread's Looper, so that thread must have one, and
            // ticks are handled there. A failure on a tick is caught and printed, and later ticks
            // still run.
            if(time > 0) {
                TimeThreadUtils utils = new TimeThreadUtils(time, 0, new Handler() {
                    public void handleMessage(Message msg) {
                        try {
                            String key = "Native_WK_Data_" + ScreenId;
                            double[] array = getAdPosition(mContext, key);
                            String[] args = generateWKArgs(array[0], array[1], array[2], array[3], array[4], array[5], array[6], array[7], array[8], replace, -1);
                            UnityApi.showAd(mContext, ScreenId, args[0], args[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Starting the thread schedules the timer with a delay of 0, so the first show
                // follows almost at once, then one show every time seconds.
                utils.start();
                // The map was emptied just above, so this normally stores the new task under its
                // id for the next call to stop.
                if(map.get(ScreenId) == null){
                    map.put(ScreenId, utils);
                    Log.i("test11111","map.put "+ ScreenId);
                }
            } else {
                // The one-shot path needs at least nine values in param.
                String[] args = generateWKArgs(param[0], param[1], param[2], param[3], param[4], param[5], param[6], param[7], param[8], replace, serialArray);
                UnityApi.showAd(mContext,ScreenId, args[0], args[1]);
            }

    }

    /**
     * 判断该广告id 是否属于视频
     */
    public static boolean isVideoID(Context mContext, String ScreenId) {
        // Scans only keys that start with "Video_" and compares each value, as text, with
        // ScreenId. It stops at the first match. An empty asset or a parse error gives false.
        boolean isVideo = false;
        String data = AssetsUtils.getJson(mContext, "adData");
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject p = new JSONObject(data);

            Iterator<String> keys = p.keys();     //将json对象中所有的key值放入迭代器中
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.startsWith("Video_")) {
                    if (String.valueOf(p.get(key)).equals(ScreenId)) {
                        isVideo = true;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isVideo;
    }

    /**
     * 设置一个图标到游戏中
     */
    public static void Add_Icon(final Activity mActivity, final double[] iconPosition, String imageName, final AddIconListener itemClick) {
        // iconPosition needs at least 5 values. The container and the view are built on the UI
        // thread, and the listener is called there after the icon has been added.
        final String[] iconArgs = generateIconArgs(iconPosition[0], iconPosition[1], iconPosition[2], iconPosition[3], iconPosition[4], imageName);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                creatIconLayout(mActivity);
                ImageView mImageView = new ImageView(mActivity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                // The values come back as strings of doubles and are cut to whole pixels, for
                // example "270.0" gives 270.
                layoutParams.width = (int) Float.parseFloat(iconArgs[0]);
                layoutParams.height = (int) Float.parseFloat(iconArgs[1]);
                layoutParams.setMargins(
                        (int) Float.parseFloat(iconArgs[2]),
                        (int) Float.parseFloat(iconArgs[3]),
                        0, 0
                );
                // The drawable is looked up by name. A missing name gives id 0, which leaves the
                // view with no background.
                mImageView.setBackgroundResource(mActivity.getResources().getIdentifier(iconArgs[5], "drawable", mActivity.getPackageName()));
                mImageView.setLayoutParams(layoutParams);
                mImageView.setAlpha(Float.parseFloat(iconArgs[4]));

                // Each call adds one more view to the shared layer, and nothing here ever removes
                // one.
                iconLayout_Son.addView(mImageView);
                itemClick.onAddSuccess(mImageView);
            }
        });
    }

    /**
     * 创建用于放置图标的全屏布局
     */
    public static void creatIconLayout(Activity mActivity) {
        // The layer is built once and reused. Later calls keep the first activity's decor view,
        // even when they pass a different activity.
        if (iconLayout_Total == null) {
            iconLayout_Total = (FrameLayout) mActivity.getWindow().getDecorView();
            iconLayout_Son = new FrameLayout(mActivity);
            iconLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );

            iconLayout_Son.setLayoutParams(iconLayoutParams);
            iconLayout_Total.addView(iconLayout_Son, iconLayoutParams);
        }
    }

    /**
     * 生成图标配置字符串数组
     *
     * @param w         宽度占屏幕宽度的比例
     * @param h         高度占屏幕高度的比例
     * @param x         横向位置比例
     * @param y         纵向位置比例
     * @param alpha     透明度
     * @param imageName 图片资源名称
     * @return 宽、高、左边距、上边距、透明度、图片名称
     */
    public static String[] generateIconArgs(double w, double h, double x, double y, double alpha, String imageName) {
        // Uses the same formulas as generateWKArgs. If ScreenUtils fails, the size is -1, so every
        // pixel value becomes negative or meaningless.
        String[] sArgs = new String[6];
        int[] wSize = ScreenUtils.getScreen(UnityApi.getActivity());
        int screen_w = wSize[0];//屏幕宽度
        int screen_h = wSize[1];//屏幕高度
        double width = screen_w * w;
        sArgs[0] = "" + width;
        sArgs[1] = "" + screen_h * h;
        sArgs[2] = "" + (screen_w * x - width * x);
        sArgs[3] = "" + screen_h * y;
        sArgs[4] = "" + alpha;
        sArgs[5] = "" + imageName;
        return sArgs;
    }

}
