package app.ads

import ads.AdShowHelper
import ads.AdFormat
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import callback.AdDisplayCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.veltelix.ads.NativeAdView
import java.lang.ref.WeakReference
import nativead.NativeAdLoader

/**
 * The app's one entry to its ads: starts them after consent (with the splash ad), shows
 * interstitials by placement, fills banner and native slots, and keeps the consent and
 * full-screen state the ad screens share. The work is done by [AdShowHelper] and its loaders.
 */
class AdManager private constructor(context: Context) {

    /**
     * Keeps only the application context, so the singleton holds no activity alive.
     */
    private val appContext: Context = context.applicationContext

    val showHelper: AdShowHelper = AdShowHelper.getInstance(appContext)

    /** The native ad loader. */
    val adLoader: NativeAdLoader
        get() = showHelper.nativeAdLoader

    val adsState = AdsState()

    /**
     * Lazy, so the session is built on first use of mobileAdsConsentManager.
     */
    val consentInfoLazy: Lazy<AdsSession> = lazy { AdsSession() }

    val mobileAdsConsentManager: AdsSession
        get() = consentInfoLazy.value

    /** Set once the ads SDK has started and the splash ad may show. */
    @Volatile
    var initialized = false

    /** Set while the splash screen waits for its ad. */
    @Volatile
    var splashRequested = false

    /** What the splash does when it gives up waiting for its ad. */
    var fallbackAction: Runnable? = null

    /** An interstitial asked for while a full-screen native was up; it shows once that closes. */
    private var pendingInterstitial: Pair<String, Runnable>? = null

    /** Which full-screen ad is on screen (the app-open ad does not show over one). */
    class AdsState {
        @Volatile
        var isFullscreenNativeShowing = false

        @Volatile
        var isInterstitialShowing = false

        @Volatile
        var isRewardShowing = false
    }

    // ===== Start and consent =====

    /** True when consent is settled and ads may be requested without asking the user. */
    fun hasConsent(activity: Activity): Boolean =
        UserMessagingPlatform.getConsentInformation(activity).canRequestAds()

    fun isPrivacyOptionsRequired(activity: Activity): Boolean =
        UserMessagingPlatform.getConsentInformation(activity).privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * After consent: reads the ads config from remote config, starts the ads SDKs, preloads the
     * ads and shows the splash ad; onDone runs once, when the splash ad is closed or none shows.
     */
    fun startAds(activity: FragmentActivity, onDone: Runnable) {
        // The app-open observer is attached only when the splash ends, so no app-open ad shows
        // over the splash ad.
        val once = InitOnceRunnable(Runnable {
            showHelper.attachAppOpenObserver(activity)
            onDone.run()
        })
        // The splash callback and fallbackAction hold the same wrapper, so whichever path ends the
        // splash runs the same onDone.
        showHelper.showSplashScreenCallback = once
        fallbackAction = once
        splashRequested = true
        // The order is fixed: remote config first, then SDK init, then initialized and the
        // preload.
        showHelper.fetchAdsConfig(activity, Runnable {
            runAdsInit(activity.application, activity, Runnable {
                // Set before preloading, so a splash show checking it after init is not held back.
                initialized = true
                showHelper.preloadAds(activity)
            })
        })
    }

    fun preloadAds(activity: Activity) {
        showHelper.preloadAds(activity)
    }

    /** The splash waited long enough and its ad may show now. */
    fun showAdOnResume(activity: Activity) {
        // The flag drops before the show, so the splash no longer counts as waiting once its ad is
        // asked for.
        splashRequested = false
        showHelper.showSplashAd(activity)
    }

    /** The splash goes on without its ad. */
    fun continueWithoutAd(activity: Activity) {
        splashRequested = false
        // Read before clearing, so the callback can still run after the field is nulled.
        val callback = showHelper.showSplashScreenCallback
        // Cleared first, so a splash ad that closes later finds no callback and onDone does not
        // run twice.
        clearSplashCallback(activity)
        callback?.run()
    }

    fun clearSplashCallback(activity: Activity) {
        showHelper.showSplashScreenCallback = null
    }

    // ===== Interstitials =====

    /**
     * Shows the placement's interstitial when one is ready (and the interval since the last one has
     * passed), then runs onDone; with none, or with the placement off, onDone runs at once.
     */
    fun showInterstitial(activity: Activity, placementKey: String, onDone: Runnable) {
        if (adsState.isFullscreenNativeShowing) {
            // Only one request is held; a later one while the native is up replaces it.
            pendingInterstitial = placementKey to onDone
            return
        }
        showHelper.interstitialManager.showAdsPriority(activity, placementKey, DelayedTask(onDone, 2))
    }

    /**
     * Shows the interstitial held back while the full-screen native was up, on the activity in
     * front (the given one when that is gone).
     */
    fun showInterstitialIfReady(activity: Activity) {
        // Does nothing while the full-screen native is still up; the pending request is kept for
        // the next call.
        if (adsState.isFullscreenNativeShowing) return
        val pending = pendingInterstitial ?: return
        // Cleared before showing, so a call made from inside the show cannot replay the same
        // request.
        pendingInterstitial = null
        // The weakly held front activity is preferred; if it was collected or is finishing, the
        // given activity hosts the ad.
        val host = currentActivity?.get()?.takeIf { !it.isFinishing } ?: activity
        showInterstitial(host, pending.first, pending.second)
    }

    // ===== Banners and natives =====

    fun loadBannerAd(activity: FragmentActivity, container: ViewGroup, placementKey: String, callback: AdDisplayCallback?) {
        // loadBannerAd and showBanner do the same thing: both load and then show.
        showHelper.loadAndShowBanner(activity, container, placementKey, callback)
    }

    fun showBanner(activity: FragmentActivity, container: ViewGroup, placementKey: String, callback: AdDisplayCallback?) {
        showHelper.loadAndShowBanner(activity, container, placementKey, callback)
    }

    /** Whether a native ad of the placement (or ad item) of that name is loaded. */
    fun hasLoadedAd(key: String): Boolean = adLoader.isLoaded(key, null) || adLoader.isLoaded(null, key)

    /**
     * canShow and canUsePrecache are the same check as hasLoadedAd.
     */
    fun canShow(key: String): Boolean = hasLoadedAd(key)

    fun canUsePrecache(placementKey: String): Boolean = hasLoadedAd(placementKey)

    fun showNativeAd(fragment: Fragment, placementKey: String, nativeAdView: NativeAdView) {
        showHelper.showNative(fragment, placementKey, nativeAdView)
    }

    fun showNative(fragment: Fragment, handler: Handler, placementKey: String, nativeAdView: NativeAdView) {
        showHelper.showNativeWithHandler(fragment, handler, placementKey, nativeAdView)
    }

    /** Loads the native of the placement; onDone runs when the load ends either way. */
    fun loadPlacementAd(context: Context, placementKey: String, onDone: Runnable?) {
        adLoader.load(context, placementKey, null, onDone)
    }

    fun loadNative(activity: Activity, placementKey: String, callback: ResultCallback<Any?>?) {
        adLoader.loadNativeAd(activity, placementKey, null, callback)
    }

    companion object {
        @Volatile
        private var instance: AdManager? = null

        /**
         * Weak, so a closed activity can be collected even though the companion outlives it.
         */
        private var currentActivity: WeakReference<Activity>? = null

        @JvmStatic
        fun getInstance(context: Context): AdManager =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads from building two
                // managers.
                instance ?: AdManager(context).also { instance = it }
            }

        @JvmStatic
        fun get(context: Context): AdManager = getInstance(context)

        @JvmStatic
        fun forActivity(activity: Activity): AdManager = getInstance(activity)

        /** The activity in front, kept (weakly) for the ads that need one. */
        @JvmStatic
        fun updateActivity(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        @JvmStatic
        fun showHelper(context: Context): AdShowHelper = getInstance(context).showHelper

        @JvmStatic
        fun getSplashAdType(activity: Activity): AdFormat? = getInstance(activity).showHelper.getSplashAdType(activity)

        /** The native loader, which says which ad items are loaded. */
        @JvmStatic
        fun getNativeAdLoader(context: Context): NativeAdLoader = getInstance(context).adLoader

        @JvmStatic
        fun networkFor(network: String): AdNetwork? = AdNetwork.networkOf(network)

        /** Debug builds load Facebook test ads. */
        @JvmStatic
        fun prepareDebug() {
            com.facebook.ads.AdSettings.setTestMode(true)
        }
    }
}
