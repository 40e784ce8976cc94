/*
 * Loads and shows AdMob app-open ads for the whole application and keeps the loaded ad, its load
 * time and the activity last seen. loadAd turns a config key into unit ids and hands them to
 * loadFirstAvailable, which tries one id at a time. Each failure comes back through
 * NativeLanguageCallback, which calls loadFirstAvailable again with the rest of the ids. When the
 * observed lifecycle reaches ON_START, showAdIfReady shows the stored ad on the current activity.
 * FullScreenAdCallback then clears the ad and reloads the last key.
 */
package app.ads

import ads.AdConfigStore
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ads.interstitial.AdDismissListener
import config.AppConfigHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenManager(private val application: Application) : ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Set by AppOpenLoadCallback on load and set back to null by FullScreenAdCallback on dismiss.
     */
    var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenLoadCallback? = null
    var loadTime: Long = 0
    /**
     * Remembered so that a later show or dismiss can reload the same key without a caller.
     */
    var lastUnitKey: String? = null
    private var isDisabled = false
    private var currentActivity: Activity? = null
    /**
     * Receives the show, dismiss and failure events that FullScreenAdCallback sends for the
     * app-open ad.
     */
    var listener: AdDismissListener? = null

    /** While set, coming to the foreground does not show the app-open ad (the splash shows its own). */
    var ignoreLifecycleEvent = false

    /**
     * Keys with a load in flight. The CallbackAdapter in mode 0 removes the key on success or
     * error, so a second loadAd for the same key in the meantime fails at once.
     */
    val loadingUnitKeys = mutableSetOf<String>()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun loadAd(unitKey: String, callback: CallbackAdapter?) {
        if (loadingUnitKeys.contains(unitKey)) {
            callback?.onError(NullPointerException("Ads is loading"))
            return
        }
        // The key is stored before the config check, so even a key with no ids becomes the key
        // that later reloads use.
        this.lastUnitKey = unitKey
        val configStore = AdConfigStore.getInstance(application)
        val config = configStore.getConfig()
        // Only units whose network is "admob" are kept. When the config store is disabled or has
        // no units for the key, the list is empty. In debug builds each id is replaced by one
        // fixed unit id.
        val mergedUnitIds = if (configStore.isEnabled()) {
            val unitGroup = config?.units?.get(unitKey)
            unitGroup?.filter { it.network == "admob" }?.map {
                if (AppConfigHolder.configuration!!.isDebug) "ca-app-pub-3940256099942544/9257395921" else it.unitId
            } ?: emptyList()
        } else emptyList()
        if (mergedUnitIds.isEmpty()) {
            callback?.onError(NullPointerException("Ad open does not config"))
            return
        }
        // The key is marked as loading only once there are ids to try. The early error returns
        // above leave the set unchanged.
        loadingUnitKeys.add(unitKey)
        loadFirstAvailable(mergedUnitIds, CallbackAdapter(callback, this, unitKey, 0))
    }

    fun loadFirstAvailable(unitIds: List<String>, callback: ResultCallback<Any?>?) {
        if (unitIds.isEmpty()) {
            callback?.onError(NullPointerException("No ads found"))
            return
        }
        // If the first id is blank, the error goes straight to the caller, without trying later
        // ids.
        val adUnitKey = unitIds.firstOrNull()
        if (adUnitKey.isNullOrBlank()) {
            callback?.onError(NullPointerException("No ads found"))
            return
        }
        // Create a special callback for the next attempt. If this one fails, it will try the next ID.
        val callback = NativeLanguageCallback(callback, unitIds, this, adUnitKey)
        if (adUnitKey != null) {
            // A stored ad that is still available is handed back without a new request.
            if (isAdAvailable()) {
                appOpenAd?.let { ad ->
                    callback.onSuccess(ad)
                }
                return
            }
            // The load callback is kept in a field, so a reference to it exists while the SDK
            // request runs.
            this.loadCallback = AppOpenLoadCallback(this, callback, adUnitKey)
            val request = AdRequest.Builder().build()

                AppOpenAd.load(
                    application,
                    adUnitKey,
                    request,
                    this.loadCallback!!
                )
        } else {
            callback.onError(NullPointerException("Unit id is null or empty"))
        }
    }

    fun isAdAvailable(): Boolean {
        // Any exception from AdManager counts as no other ad showing.
        val otherAdShowing = try {
            val manager = AdManager.getInstance(application)
            val fullScreenShowing = manager.adsState.isInterstitialShowing ||
                    manager.adsState.isFullscreenNativeShowing
            val rewardShowing = AdManager.getInstance(application).adsState.isRewardShowing
            fullScreenShowing || rewardShowing
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        val configStore = AdConfigStore.getInstance(application)
        val admobEnabled = configStore.isEnabled()
        // Ads expire 4 hours after loading (4 * 3600000 ms = 14,400,000 ms). The ad is also
        // refused while another full-screen ad is showing or the manager is disabled.
        return appOpenAd != null && admobEnabled && (Date().time - loadTime < 4 * 3600000) && !otherAdShowing && !isDisabled
    }

    /**
     * When an ad is already on screen or none is available, this only starts a reload of the last
     * key. loadAd's duplicate guard stops a second load while one is in flight.
     */
    fun showAdIfReady(activity: Activity?) {
        if (isShowingAd || !isAdAvailable()) {
            lastUnitKey?.let {
                loadAd(it, null) // Reload for future use
            }
            return
        }
        // isShowingAd is not set here. FullScreenAdCallback sets it once the SDK reports the ad on
        // screen.
        val callback = FullScreenAdCallback(activity, this)
        val ad = appOpenAd
        ad?.fullScreenContentCallback = callback
        // The ad is read again when the delayed task runs, after 100 ms. If it was cleared in
        // between, nothing is shown.
        Handler(Looper.getMainLooper()).postDelayed(
            { if (activity != null) appOpenAd?.show(activity) },
            100
        )
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    /**
     * Any destroyed activity clears the field, even if it was not the current one, until another
     * activity starts or resumes.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // While the flag is set, a return to the foreground shows nothing and starts no reload.
        if (ignoreLifecycleEvent) return
        showAdIfReady(currentActivity)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: AppOpenManager? = null
        /**
         * Shared across instances. FullScreenAdCallback sets it true when an app-open ad shows,
         * and false on dismiss or failure to show.
         */
        var isShowingAd = false

        fun getInstance(application: Application): AppOpenManager {
            // The second check inside the lock returns the instance made by a caller that got the
            // lock first.
            return instance ?: synchronized(this) {
                instance ?: AppOpenManager(application).also { instance = it }
            }
        }
    }
}
