// Stand-in for Google Mobile Ads AdView (play-services-ads): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner: loadAd fills the view on the main looper with a "Test Ad" label sized to the ad size,
 * then reports loaded and impression (and a paid event).
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    public AdView(Context context) { super(context); }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public AdListener getAdListener() { return adListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    public void loadAd(AdRequest request) {
        MobileAds.record("banner:load:" + adUnitId);
        MobileAds.post(() -> {
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Test Ad");
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(Color.LTGRAY);
            // Google Mobile Ads throws when no size is set before loading; this stub falls back to
            // BANNER.
            AdSize size = adSize != null ? adSize : AdSize.BANNER;
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, size.getHeightInPixels(getContext())));
            MobileAds.record("banner:loaded:" + adUnitId);
            if (adListener != null) adListener.onAdLoaded();
            MobileAds.record("banner:impression:" + adUnitId);
            if (adListener != null) adListener.onAdImpression();
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(StandInFullScreen.paidValue());
        });
    }
}
