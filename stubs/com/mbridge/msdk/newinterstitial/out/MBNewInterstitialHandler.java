// Stand-in for Mintegral MBNewInterstitialHandler (com.mbridge.msdk.oversea): only the members this app calls.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads on the main looper (campaign, then resources); show reports shown, video complete and
 * closed. Events go to {@link #EVENTS}.
 */
public class MBNewInterstitialHandler {
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) { this.listener = listener; }

    public void load() {
        EVENTS.add("interstitial:load:" + ids.getUnitId());
        // Each load succeeds here on the next main-loop pass, while loads in the real SDK can
        // fail.
        post(() -> {
            if (listener == null) return;
            listener.onLoadCampaignSuccess(ids);
            ready = true;
            EVENTS.add("interstitial:loaded:" + ids.getUnitId());
            listener.onResourceLoadSuccess(ids);
        });
    }

    public void show() {
        post(() -> {
            if (listener == null) return;
            if (!ready) {
                listener.onShowFail(ids, "stand-in: not ready");
                return;
            }
            ready = false;
            EVENTS.add("interstitial:shown:" + ids.getUnitId());
            listener.onAdShow(ids);
            // Completion and close follow at once, whereas the real SDK waits for the user.
            listener.onVideoComplete(ids);
            EVENTS.add("interstitial:dismissed:" + ids.getUnitId());
            listener.onAdClose(ids, new RewardInfo(true, "", "0"));
        });
    }

    private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
