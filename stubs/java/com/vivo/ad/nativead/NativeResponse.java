package com.vivo.ad.nativead;

import android.view.View;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

/**
 * Stand-in for the vivo ad SDK (an ad service): one ad's material, as a caller sets it for a
 * position id with VivoNativeAd.setAd.
 */
public class NativeResponse {
    private final int adType;
    private final int materialMode;
    private final List<String> imgUrl;
    private final String iconUrl;
    private final String title;
    private final String desc;
    private NativeAdListener listener;

    public NativeResponse(int adType, int materialMode, List<String> imgUrl, String iconUrl, String title, String desc) {
        this.adType = adType;
        this.materialMode = materialMode;
        this.imgUrl = imgUrl;
        this.iconUrl = iconUrl;
        this.title = title;
        this.desc = desc;
    }

    public int getAdType() {
        return adType;
    }

    public int getMaterialMode() {
        return materialMode;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /** The listener of the load that delivered this ad. */
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** A tap on the container (or on clickView, when given) is the ad's click. */
    public void registerView(VivoNativeAdContainer container, View clickView) {
        View target = clickView != null ? clickView : container;
        final NativeAdListener adListener = listener;
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onClick(NativeResponse.this);
            }
        });
    }
}
