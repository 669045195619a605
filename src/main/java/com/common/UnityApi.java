/*
 * Lets the Unity game put native ads over its window, read ad switches and refresh times from the
 * server config, show or hide an age-rating icon, and open the privacy, about and more-games
 * pages. showAd parses the position JSON, then on the UI thread swaps the id's old view in freeAds
 * for a new GameNativeAd. show50sAd and showAdDelay reach showAd through showPlacedAd, which turns
 * adData positions into that JSON. freeAds is only touched on the main thread, so closeFreeAd and
 * showAd never race over it.
 */
package com.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.listener.AddIconListener;
import com.unity3d.player.UnityPlayer;
import com.utils.ADPlugin;
import com.utils.TimeThreadUtils;
import com.work.ad.AdConfigUtil;
import com.xstargame.sdk.ChannelTool;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import torsavan.work.com.admodel.GameNativeAd;
import torsavan.work.com.admodel.InfoBean.AdStyleBean;
import torsavan.work.com.admodel.util.DensityUtil;

/**
 * What the Unity game calls: native ads placed over the game, the ad switches, the age icon and
 * the game's pages.
 */
public class UnityApi {
    /** The ads that showAd put up, by id. */
    private static final Map<String, View> freeAds = new HashMap<>();
    /**
     * Set by showAgeIcon's listener once the icon is added; null until then, and only the last
     * added icon is kept.
     */
    private static ImageView ageIcon;

    /**
     * Read at each call, so code that runs later gets the activity Unity is in at that moment.
     */
    public static Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    /**
     * Places a native ad for id over the game, sized and placed as generateWKArgs describes it. It
     * takes the place of an earlier ad of the same id.
     */
    public static void showAd(final Activity activity, final String id, String adJson, String btnJson) {
        final AdStyleBean style = AdStyleBean.getInstance();
        // A missing key in either JSON throws JSONException, which is logged and ends the call
        // with no new ad and the id's old ad left up.
        try {
            JSONObject ad = new JSONObject(adJson);
            style.setWidth(ad.getString("width"));
            style.setHeight(ad.getString("height"));
            style.setX(ad.getString("x"));
            style.setY(ad.getString("y"));
            style.setAlpha(Float.parseFloat(ad.getString("alpha")));
            style.setSceneName(ad.getString("scene_name"));
            // With an empty btnJson the button setters are skipped, so the style keeps whatever
            // button values it already held.
            if (!btnJson.isEmpty()) {
                JSONObject btn = new JSONObject(btnJson);
                style.setBtnWidth(btn.getString("btn_width"));
                style.setBtnHeight(btn.getString("btn_height"));
                style.setBtnX(btn.getString("btn_x"));
                style.setBtnY(btn.getString("btn_y"));
                style.setBtnAlpha(Float.parseFloat(btn.getString("btn_alpha")));
                style.setBtnName(btn.getString("btn_name"));
                style.setBtnIsScale(btn.getBoolean("btn_isscale"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Size, position and alpha are copied into locals on the caller's thread, so the posted
        // runnable uses this call's values even if the style changes before it runs.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(style.getWidth(), style.getHeight());
        params.leftMargin = style.getX();
        params.topMargin = style.getY();
        final float alpha = style.getAlpha();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Drops and detaches the ad this id had; with none, remove gives null and
                // removeView ignores it.
                removeView(freeAds.remove(id));
                GameNativeAd adView = new GameNativeAd(activity, id, 0);
                adView.setAlpha(alpha);
                ((FrameLayout) activity.getWindow().getDecorView()).addView(adView, params);
                // Kept so the next showAd of this id and closeFreeAd can remove it.
                freeAds.put(id, adView);
            }
        });
    }

    /** The refresh time (TI) of id's ad, in seconds. */
    public static int getRefreshTime(String id) {
        try {
            // An unparseable config or a missing TI gives 0.
            return new JSONObject(AdConfigUtil.getChannel(id)).getInt("TI");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** On when id's BW is "0". */
    public static boolean getSwitchStatus(String id) {
        try {
            // Any other BW value, an unparseable config or a missing BW gives false.
            return new JSONObject(AdConfigUtil.getChannel(id)).getString("BW").equals("0");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** A native ad for id along the bottom of the game. */
    public static void showBanner(final Activity activity, final String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Full width, 60 dp high, at the bottom; unlike showAd the view is not kept in
                // freeAds, so closeFreeAd leaves it and each call adds another banner.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 60), Gravity.BOTTOM);
                ((FrameLayout) activity.getWindow().getDecorView()).addView(new GameNativeAd(activity, id, 0), params);
            }
        });
    }

    /** Shows the ad of id now and then every 50 seconds. */
    public static void show50sAd(final Activity activity, final String id) {
        // The handler is on the main looper, so each tick's showPlacedAd runs on the UI thread;
        // since showAd replaces the id's old ad, the ticks refresh one ad instead of stacking
        // them.
        new TimeThreadUtils(50, 0, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                showPlacedAd(activity, id);
            }
        }).start();
    }

    /**
     * The activity is read when the delay ends, not when this is called.
     */
    public static void showAdDelay(final String id, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showPlacedAd(getActivity(), id);
            }
        }, millis);
    }

    /** The ad of id, placed as adData's Native_WK_Data_<id> says. */
    private static void showPlacedAd(Activity activity, String id) {
        double[] p = ADPlugin.getAdPosition(activity, "Native_WK_Data_" + id);
        // Uses the first nine position values; generateWKArgs returns the ad JSON and button JSON
        // that showAd parses.
        String[] args = ADPlugin.generateWKArgs(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], "", -1);
        showAd(activity, id, args[0], args[1]);
    }

    /** Takes down the ads that showAd put up. */
    public static void closeFreeAd() {
        // Through the local runOnUiThread, so when called on the main thread the ads are gone
        // before this returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (View adView : freeAds.values()) {
                    removeView(adView);
                }
                // Cleared after the loop, since clearing while iterating values() would throw
                // ConcurrentModificationException.
                freeAds.clear();
            }
        });
    }

    private static void removeView(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static void runOnUiThread(Runnable runnable) {
        // Runs inline on the main thread and posts otherwise, so the runnable always runs on the
        // main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /** The age-rating icon over the game, placed as adData's Age_Icon says. */
    public static void showAgeIcon(Activity activity) {
        // The listener keeps the added ImageView so hideAgeIcon can reach it.
        ADPlugin.Add_Icon(activity, ADPlugin.getAdPosition(activity, "Age_Icon"), "age_icon", new AddIconListener() {
            @Override
            public void onAddSuccess(ImageView imageView) {
                ageIcon = imageView;
            }
        });
    }

    public static void hideAgeIcon() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Before the icon was added this does nothing; the icon is made GONE, not removed.
                if (ageIcon != null) {
                    ageIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void showPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfigUtil.getPURL())));
    }

    public static void showAboutInfo(Activity activity) {
        String info = "游戏名称：" + ChannelTool.APPNAME
                + "\n软著登记号：" + ChannelTool.RZDJNum
                + "\n著作权人：" + ChannelTool.ZZQR
                + "\n出版单位：" + ChannelTool.CBDW;
        new AlertDialog.Builder(activity)
                .setTitle(ChannelTool.APPNAME)
                .setMessage(info)
                .setPositiveButton("确定", null)
                .show();
    }

    public static void moreGame() {
        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfigUtil.getMGI())));
    }
}
