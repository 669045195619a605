package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK (an ad service). It shows the ad that a caller has set for the
 * position id with VivoNativeAd.setAd: a view with the ad's title and a skip button. A tap on the
 * view is a click, the button skips, and the ad ends after DISPLAY_MILLIS.
 */
public class UnifiedVivoSplashAd {
    public static final long DISPLAY_MILLIS = 5000;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            listener.onAdTimeOver();
        }
    };

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    /** Answers on the main thread, after this call has returned. */
    public void loadAd() {
        final NativeResponse ad = VivoNativeAd.getAd(params.getPositionId());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    listener.onAdFailed(new VivoAdError(VivoNativeAd.NO_AD_CODE, "no ad for " + params.getPositionId()));
                    return;
                }
                listener.onAdReady(createView(ad));
                listener.onAdShow();
                handler.postDelayed(timeOver, DISPLAY_MILLIS);
            }
        });
    }

    private View createView(NativeResponse ad) {
        FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        title.setTextColor(Color.BLACK);
        view.addView(title, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        Button skip = new Button(activity);
        skip.setText("跳过");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(timeOver);
                listener.onAdSkip();
            }
        });
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return view;
    }

    public void destroy() {
        handler.removeCallbacks(timeOver);
    }
}
