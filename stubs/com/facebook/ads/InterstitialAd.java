// Stand-in for Facebook Audience Network InterstitialAd (audience-network-sdk): only the members this app calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads on the main looper; show reports displayed, impression and dismissed on the main looper.
 * Events go to {@link #EVENTS}.
 */
public class InterstitialAd implements Ad {
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

    public InterstitialLoadConfigBuilder buildLoadAdConfig() { return new InterstitialLoadConfigBuilder(); }

    public void loadAd(InterstitialLoadAdConfig config) {
        this.listener = ((Config) config).listener;
        EVENTS.add("interstitial:load:" + placementId);
        // Unlike the SDK, which fetches an ad and may report onError, this stub marks the ad
        // loaded on the next main-looper turn.
        post(() -> {
            loaded = true;
            EVENTS.add("interstitial:loaded:" + placementId);
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() { return loaded; }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        post(() -> {
            EVENTS.add("interstitial:shown:" + placementId);
            if (listener != null) listener.onInterstitialDisplayed(this);
            EVENTS.add("interstitial:impression:" + placementId);
            if (listener != null) listener.onLoggingImpression(this);
            // The SDK reports dismissal only when the user closes the ad; this stub reports it
            // right after the impression.
            EVENTS.add("interstitial:dismissed:" + placementId);
            if (listener != null) listener.onInterstitialDismissed(this);
        });
        return true;
    }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public interface InterstitialLoadAdConfig {
    }

    public static final class InterstitialLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialLoadConfigBuilder withAdListener(InterstitialAdListener listener) { this.listener = listener; return this; }

        public InterstitialLoadAdConfig build() {
            Config c = new Config();
            c.listener = listener;
            return c;
        }
    }

    private static final class Config implements InterstitialLoadAdConfig {
        InterstitialAdListener listener;
    }
}
