// Stand-in for Google Mobile Ads NativeAd (play-services-ads): only the members this app calls.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInFullScreen;

public class NativeAd {
    private final String adUnitId;
    private final AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean impressionRecorded;

    private NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    /** Stand-in only: the ad the stand-in AdLoader delivers. */
    public static NativeAd standIn(String adUnitId, AdListener adListener) { return new NativeAd(adUnitId, adListener); }

    /**
     * Each asset getter from here on returns fixed values in this stub, not the assets of a served
     * ad as in the SDK.
     */
    public String getHeadline() { return "Test Ad"; }

    public String getBody() { return "Stand-in native ad body"; }

    public String getCallToAction() { return "Install"; }

    public Image getIcon() {
        return new Image() {
            @Override public Drawable getDrawable() { return new ColorDrawable(Color.GRAY); }
        };
    }

    public java.util.List<Image> getImages() {
        java.util.List<Image> images = new java.util.ArrayList<>();
        images.add(new Image() {
            @Override public Drawable getDrawable() { return new ColorDrawable(Color.DKGRAY); }
        });
        return images;
    }

    public String getPrice() { return null; }

    public String getStore() { return "Google Play"; }

    public String getAdvertiser() { return "Stand-in advertiser"; }

    public Double getStarRating() { return 4.5; }

    public MediaContent getMediaContent() {
        return new MediaContent() {
            @Override public Drawable getMainImage() { return new ColorDrawable(Color.DKGRAY); }
        };
    }

    /**
     * Builds a new ResponseInfo with a fixed source id on each call, while the SDK returns the
     * served response.
     */
    public ResponseInfo getResponseInfo() { return new ResponseInfo("5450213213286189855"); }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    /** Called by the stand-in NativeAdView when the ad is attached: impression and paid event, once. */
    void recordImpression() {
        if (impressionRecorded) return;
        impressionRecorded = true;
        com.google.android.gms.ads.MobileAds.EVENTS.add("native:impression:" + adUnitId);
        if (adListener != null) adListener.onAdImpression();
        if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(StandInFullScreen.paidValue());
    }

    void recordClick() {
        com.google.android.gms.ads.MobileAds.EVENTS.add("native:click:" + adUnitId);
        if (adListener != null) adListener.onAdClicked();
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
