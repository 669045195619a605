package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vivo ad SDK (an ad service). It serves the ad that a caller has set for a
 * position id with setAd, and no ad where none is set. Splash loads use the same ads.
 */
public class VivoNativeAd {
    public static final int NO_AD_CODE = 10002;
    private static final Map<String, NativeResponse> ADS = new ConcurrentHashMap<>();

    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    /** Sets the ad served for positionId; null takes it away. */
    public static void setAd(String positionId, NativeResponse ad) {
        if (ad == null) {
            ADS.remove(positionId);
        } else {
            ADS.put(positionId, ad);
        }
    }

    public static NativeResponse getAd(String positionId) {
        return positionId == null ? null : ADS.get(positionId);
    }

    /** Answers on the main thread, after this call has returned. */
    public void loadAd() {
        final NativeResponse ad = getAd(params.getPositionId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    listener.onNoAD(new AdError(NO_AD_CODE, "no ad for " + params.getPositionId()));
                } else {
                    ad.setListener(listener);
                    listener.onADLoaded(Collections.singletonList(ad));
                }
            }
        });
    }
}
