package app.ads

import android.app.Application
import android.content.Context
import ads.AdConfigStore

class AppOpenAdManager(application: Application) {

    private val admobAdObject: AppOpenManager by lazy {
        AppOpenManager.getInstance(application)
    }

    /**
     * Lazy, so the config store is first fetched when an ad is loaded.
     */
    private val configStore: AdConfigStore by lazy { AdConfigStore.getInstance(application) }

    companion object {
        private var instance: AppOpenAdManager? = null

        /**
         * Returns the shared instance, creating it on first use.
         */
        fun getInstance(application: Application): AppOpenAdManager {
            // The second null check inside the lock keeps two racing callers from both creating an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: AppOpenAdManager(application).also { instance = it }
            }
        }

        /** The ad helpers use this one: the app-open manager exists from then on. */
        fun getInstance(context: Context): AppOpenAdManager {
            val application = context.applicationContext as Application
            AppOpenManager.getInstance(application)
            return getInstance(application)
        }

        /** The instance the ads start made (the app-open ad needs the application to exist). */
        fun getInstance(): AppOpenAdManager = instance!!

        /** Made at the ads start, so that the app-open manager follows the activities from then on. */
        fun start(application: Application): AppOpenAdManager = getInstance(application as Context)
    }

    /** The app-open ad itself, shown when the app comes to the foreground. */
    val appOpenManager: AppOpenManager
        get() = admobAdObject

    fun load(placementKey: String, callback: CallbackAdapter?) {
        loadOpenAd(placementKey, callback)
    }

    /**
     * Loads an app open ad based on the placement configuration.
     * @param placementKey The key of the placement in the configuration.
     * @param callback The callback to handle the ad loading result.
     */
    fun loadOpenAd(placementKey: String, callback: CallbackAdapter?) {
        // A missing config gives empty maps, so the request ends in the not-configured error
        // instead of throwing.
        val placements = configStore.getConfig()?.placements ?: emptyMap()
        val adUnits = configStore.getConfig()?.adItems ?: emptyMap()
        val placement = placements[placementKey]
        val availableUnitKeys =
            placement?.orderedAds?.filter { adUnits[it]?.enabled == true }

        // The key of the first enabled ad unit for our placement ("null" when there is none).
        val placementId = availableUnitKeys?.firstOrNull().toString()

        val adItem = adUnits[placementId]
        // A placement absent from the config counts as disabled.
        val isPlacementEnabled = placement?.placementConfig?.enable ?: false
        val targetAdUnitId = adItem?.unitId.orEmpty()

        // Find the first active ad network group for the given AdUnitId.
        val activeAdNetwork = configStore.takeIf { it.isEnabled() }?.getConfig()
            ?.units?.get(targetAdUnitId)
            ?.firstOrNull { it.enabled }

        // Exit early if ads are not configured properly.
        if (!isPlacementEnabled || activeAdNetwork == null) {
            callback?.onError(NullPointerException("Load open error, open ads does not configured"))
            return
        }

        // Only the "admob" network is loaded. Any other enabled group gets the same not-configured
        // error.
        if (activeAdNetwork.network == "admob") {
            // The group's own unitId is passed. targetAdUnitId only serves as the key into
            // unitGroups.
            admobAdObject.loadAd(targetAdUnitId, callback)
        } else {
            callback?.onError(NullPointerException("Load open error, open ads does not configured"))
        }
    }
}
