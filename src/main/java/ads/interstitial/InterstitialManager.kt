/*
 * Keeps a pool of loaded interstitial ads, keyed by the unit key that an ad item in the remote
 * config points to, and shows them for one ad item or for a placement's ordered list of items.
 * preload checks the item and its unit list, rejects units already pooled or loading, and hands
 * the list to loadAdsByUnit. loadAdsByUnit builds an ad for the first enabled unit and marks the
 * unit key in loadingUnits before the load starts. show reads adsPool directly, and the placement
 * methods use the companion readiness checks, which route each item by whether its key contains
 * "full", "splash", "fsn" or "native". lastShownTime, backupKey and backupShowing are state shared
 * across the show paths, and early exits hand control back through the caller's onDone or task.
 */
package ads.interstitial

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AdNetwork
import ads.AdShowHelper
import app.ads.CompletionListener
import app.ads.ConsentCallback
import app.ads.FullscreenNativeLauncher
import app.ads.ProviderFactory
import app.ads.AdmobInterstitialAd
import app.ads.DelayedTask
import config.AppConfigHolder
import app.facebook.FacebookInterstitialAd
import ads.interstitial.InterstitialAdvertisement
import ads.interstitial.InterstitialCallback
import app.ads.AdManager
import ads.AdConfigStore
import ads.AdUnitItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mintegral.MintegralInterstitialAd

/**
 * Preloads interstitial ads into a pool keyed by unit key and shows them by ad item or placement.
 */
class InterstitialManager(context: Context) {

    companion object {
        @JvmStatic
        fun isFsnReady(activity: Activity, item: String): Boolean {
            // Returns false when ads are globally off, the config is missing, or the item is
            // disabled or has no unit key. Only then does it ask the native ad loader, and it
            // passes the item name itself rather than its unit key.
            val store = AdConfigStore.getInstance(activity)
            if (!store.isEnabled()) return false
            val config = store.getConfig()
            val adItem = config?.adItems?.get(item)
            val adItemKey = adItem?.unitKey.orEmpty()
            val isEnable = adItem?.enabled == true
            if (config == null || !isEnable || adItemKey.isEmpty()) return false
            else {
                return AdShowHelper.hasLoadedAd(
                    AdManager.getNativeAdLoader(activity), null,
                    item
                )
            }
        }

        @JvmStatic
        fun filterNotReady(opt: InterstitialManager, activity: Activity, items: List<String>): ArrayList<String> {
            val result = ArrayList<String>()

            for (item in items) {
                if (item.contains("full")) {
                    if (!isInPool(opt, item)) result.add(item)
                } else if (item.contains("fsn")) {
                    if (!isFsnReady(activity, item)) result.add(item)
                } else {
                    // Other types are never in the pool; always keep them in the list
                    result.add(item)
                }
            }

            return result
        }

        @JvmStatic
        fun isInPool(opt: InterstitialManager, item: String): Boolean {

            // Maps the item to its unit key before checking the pool. A missing config, item or
            // unit key falls back to an empty key, so an item with no config is reported ready
            // only if an ad was stored under that empty key.
            val config = opt.remoteConfig.getConfig()
            val adItem = config?.adItems?.get(item)
            val unitKey = adItem?.unitKey
            val pool = opt.adsPool
            return pool.containsKey(unitKey ?: "");

        }

        @JvmStatic
        fun findFirstReady(opt: InterstitialManager, activity: Activity, items: List<String>): String? {
            for (item in items) {
                // Checks items in list order and returns the first ready one, or null. "splash"
                // keys share the pool check with "full". Any key containing "native" is judged by
                // whether "native_backup" is loaded, not by its own name. A key such as
                // "native_fsn" takes the fsn branch because that branch is tested earlier, and
                // keys matching no branch count as not ready.
                val ready = when {
                    item.contains("full") || item.contains("splash") -> isInPool(opt, item)

                    item.contains("fsn") -> isFsnReady(activity, item)

                    item.contains("native") -> AdShowHelper.hasLoadedAd(
                        AdManager.getNativeAdLoader(activity),
                        null,
                        "native_backup"
                    )

                    else -> false
                }

                if (ready) return item
            }
            return null
        }
    }

    val remoteConfig: AdConfigStore
    /**
     * Holds loaded ads by unit key, not by ad item key, so ad items that share a unit key share
     * one pooled ad. The one exception is showBackupInterstitialInNeed, which reads this map under
     * backupKey.
     */
    public val adsPool = HashMap<String, InterstitialAdvertisement>()

    // chứa unitKey các collection đang load (per-unit concurrency guard)
    val loadingUnits = LinkedHashSet<String>()

    /**
     * Holds the epoch milliseconds of the last show stamped by showAdsPriority. Both interval
     * checks compare against it, so the starting value of 0 lets the first show pass any normal
     * interval.
     */
    var lastShownTime = 0L

    /**
     * Read as the pool key by showBackupInterstitialInNeed. show sets it to "full_backup" right
     * before calling that method.
     */
    var backupKey: String = ""
    /**
     * While this is true, both placement methods skip executeShow and run the task instead.
     */
    var backupShowing = false

    init {
        remoteConfig = AdConfigStore.getInstance(context)
    }

    /** Whether the ad item's unit has an ad in the pool. */
    fun isLoaded(itemKey: String): Boolean = isInPool(this, itemKey)

    /**
     * Guards run in a fixed order: item enabled with a unit key, config present and globally
     * enabled, unit list present, list non-empty, unit not already pooled, unit not already
     * loading. Each failed guard runs onDone and returns. Example: an item whose unit key is
     * already in adsPool logs "pools containsKey" and completes at once without loading.
     */
    fun preload(activity: Activity, adItemKey: String, onDone: Runnable?) {
        Log.d("AcmePreloadInterstitial", "load $adItemKey")

        val store = AdConfigStore.getInstance(activity)
        val adItem = store.getConfig()?.adItems?.get(adItemKey)
        val isEnable = adItem?.enabled ?: false
        val unitKey = adItem?.unitKey ?: ""

        if (!isEnable || unitKey.isEmpty()) {
            Log.d("AcmePreloadInterstitial", "load: $adItemKey AdItem not Enable")
            onDone?.let { onDone.run() }
            return
        }

        val config = remoteConfig.getConfig()
        if (config == null || !remoteConfig.isEnabled()) {
            if (onDone != null) {
                onDone.run()
            }
            return
        }

        config.also { quota ->
            var collection: List<AdUnitItem>? = null
            if (unitKey.isNotEmpty() && quota.units?.containsKey(unitKey) == true)
                collection = quota.units?.get(unitKey)
            if (collection == null) {
                Log.d("AcmePreloadInterstitial", "load: $adItemKey - empty collection ")
                if (onDone != null) onDone.run()
                return
            }
            // Copies the config's list so that the list handed to the load chain is not affected
            // by later changes to the config object.
            val unitsSnapshot = ArrayList(collection)
            if (unitsSnapshot.isEmpty()) {
                Log.d("AcmePreloadInterstitial", "load: $adItemKey - empty units ")
                if (onDone != null) onDone.run()
                return
            }
            if (adsPool.containsKey(unitKey)) {
                Log.d("AcmePreloadInterstitial", "load: $adItemKey - pools containsKey ")
                if (onDone != null) onDone.run()
                return
            }

            if (loadingUnits.contains(unitKey)) {
                Log.d(
                    "AcmePreloadInterstitial",
                    "load: $adItemKey has unit $unitKey - Reject loading already in progress "
                )
                onDone?.let { onDone.run() }
                return
            }

            // onDone is not run here on the success path. It goes, with the unit key, into
            // InterstitialPreloadListener, which becomes the load listener.
            loadingUnits.let {
                loadAdsByUnit(

                    activity,
                    unitKey,
                    unitsSnapshot,
                    InterstitialPreloadListener(
                        unitKey,
                        this,
                        onDone
                    )
                )
            }
        }
    }

    public fun loadAdsByUnit(
        activity: Activity,
        unitKey: String,
        units: List<AdUnitItem>,
        listener: InterstitialCallback?
    ) {
        // Only the first enabled unit is loaded here. An empty list, or a list with no enabled
        // unit, reports a failure to the listener before loadingUnits is touched.
        var ad: InterstitialAdvertisement? = null
        var unitItem: AdUnitItem? = null
        units.find { it.enabled }?.let { unitItem = it } ?: run {
            listener?.onAdFailedToLoad("load ads error, ad was not configured")
            return
        }

        val network = unitItem?.network ?: ""
        val type = AdManager.networkFor(network)
        val unitId = unitItem?.unitId ?: ""

        // A network outside these three branches leaves ad null and is reported as a load failure
        // below, so unitKey is never marked as loading for it.
        when (type) {
            // In debug builds, AdManager.prepareDebug runs and a fixed placement string replaces
            // the configured unit id. configuration must be non-null on this path, and on the two
            // branches below, because of the !! operator.
            AdNetwork.FACEBOOK_INTERSTITIAL -> {
                val appConfig = AppConfigHolder.configuration
                ad = if (appConfig!!.isDebug) {
                    AdManager.prepareDebug()
                    FacebookInterstitialAd("IMG_16_9_APP_INSTALL")
                } else {
                    FacebookInterstitialAd(unitId)
                }
            }

            AdNetwork.ADMOB -> {
                val appConfig = AppConfigHolder.configuration
                val unitId = if (appConfig!!.isDebug) "ca-app-pub-3940256099942544/1033173712" else unitId
                ad = AdmobInterstitialAd(unitId)
            }

            // Debug builds use fixed placement and unit ids. Release builds use the unit's
            // placementId and fall back to that same fixed placement id when it is null.
            AdNetwork.MINTEGRAL -> {
                val appConfig = AppConfigHolder.configuration
                val placementId = if (appConfig!!.isDebug) {
                    "290653"
                } else unitItem?.placementId ?: "290653"
                val unitId = if (appConfig!!.isDebug) "462374" else unitId
                ad = MintegralInterstitialAd(placementId, unitId)
            }

            null -> {}
        }
        if (ad == null) {
            listener?.onAdFailedToLoad("load ads error, Ad was not configured")
            return
        }
        // The key is marked only after an ad object exists. A repeat call for a key that is
        // already marked skips both the add and the log.
        if (!loadingUnits.contains(unitKey)) {
            loadingUnits.add(unitKey)
            Log.d("AcmePreloadInterstitial", "loadAdsByUnitKey: add $unitKey to loading queue")
        }

        // ChainedLoadListener receives the whole unit list and the chosen unit together with the
        // caller's listener. This gives it what it needs to continue past this unit.
        ad.load(
            activity, ChainedLoadListener(
                listener,
                activity,
                this,
                units,
                unitItem!!,
                unitKey
            )
        )
    }

    /**
     * Shows only when the config is globally enabled and the item is enabled with a unit key. A
     * pooled ad for that unit is shown through an InterstitialAdCallback that carries the
     * placement key, the force flag and the fallback chain. With no pooled ad, the backup path
     * runs if "full_backup" is either ready in the native loader or merely enabled in config;
     * otherwise onDone runs.
     */
    fun show(
        activity: Activity,
        adItemKey: String,
        placementKey: String,
        force: Boolean,
        onDone: Runnable?,
        fallbackNativeChain: List<String>?
    ) {
        Log.d("InterstitialAds", "show $adItemKey")

        val store = AdConfigStore.getInstance(activity)
        val adItem = store.getConfig()?.adItems?.get(adItemKey)
        val isEnable = adItem != null && adItem.enabled
        val unitKey = adItem?.unitKey ?: ""

        val global = AdConfigStore.getInstance(activity)
        if (!global.isEnabled()) {
            if (onDone != null) onDone.run()
            return
        }
        if (isEnable && unitKey.isNotEmpty()) {
            Log.d("AcmePreloadInterstitial", "adsPool : $adsPool")
            if (adsPool.containsKey(unitKey)) {
                Log.d("AcmePreloadInterstitial", "show: adsPool contain key $unitKey ")

                // If the pool lookup yields null, onDone runs in place of the ad callback.
                adsPool[unitKey]?.run {
                    this.show(
                        activity, InterstitialAdCallback(
                            this@InterstitialManager,
                            placementKey,
                            activity,
                            adItemKey,
                            onDone,
                            unitKey,
                            force,
                            fallbackNativeChain
                        )
                    )
                } ?: kotlin.run {
                    onDone?.run()
                    return
                }
                return
            }

            // Example: "full_backup" enabled in config but not ready in the loader still gives
            // true. showBackupInterstitialInNeed then runs and, if the pool lacks the key, reports
            // "No ad loaded" through the ConsentCallback.
            val bk =
                AdManager.getNativeAdLoader(activity).isConfigKeyReady("full_backup") || (AdConfigStore.getInstance(
                    activity
                ).getConfig()?.adItems?.get("full_backup")?.enabled) ?: false
            if (bk) {
                backupKey = "full_backup"
                Log.d("AcmePreloadInterstitial", "showBackup: ")
                showBackupInterstitialInNeed(activity, onDone)
            } else {
                onDone?.run()
            }
            return
        }

        onDone?.run()
    }

    /**
     * Looks up adsPool under backupKey and enforces the config interval, which defaults to 30
     * seconds, against lastShownTime. Example: an interval of 30 with the last show 12 000 ms ago
     * gives 12 000 < 30 000, so it fails with the interval message. The show is launched in the
     * activity's lifecycleScope, so a non-AppCompat activity passes every check yet nothing is
     * shown or reported.
     */
    private fun showBackupInterstitialInNeed(activity: Activity, onDone: Runnable?) {
        val listener = ConsentCallback(activity, onDone)
        val cleanupDelay = ProviderFactory(4)
        Log.d("InterstitialAds", "showBackupInterstitialInNeed")
        val compatActivity = activity as? AppCompatActivity

        if (adsPool.containsKey(backupKey)) {
            Log.d("InterstitialAds", "showBackupInterstitialInNeed success $backupKey")
            val ad = adsPool[backupKey]
            if (ad == null) {
                listener.onAdFailedToShow("No ad loaded")
                return
            }
            val global = remoteConfig.getConfig()
            val intervalSec = global?.settings?.interval ?: 30
            val intervalMs = intervalSec * 1000L

            if (System.currentTimeMillis() - lastShownTime < intervalMs) {
                listener.onAdFailedToShow("Interval does not matches")
                return
            } else if (compatActivity != null) {
                // The empty CoroutineExceptionHandler swallows any exception thrown by the show
                // inside this launch.
                compatActivity.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                    ad.show(
                        activity, AdCallbackDelegate(
                            this@InterstitialManager,
                            listener, { cleanupDelay() }, activity
                        )
                    )
                }
            }
        } else {
            Log.d("TAG::", "No ad BACKUP loaded")
            listener.onAdFailedToShow("No ad loaded")
        }
    }

    /**
     * Runs the task at once when ads are off, the interval has not passed, the placement has no
     * enabled items, or the placement is disabled. Otherwise it works inside the activity's
     * lifecycle scope, so a non-AppCompat activity gets neither a show nor a task run.
     */
    public fun showAdsPriority(
        activity: Activity,
        placementKey: String,
        task: DelayedTask
    ) {
        Log.d("showAdsPriority", "show $placementKey")
        val config = AdConfigStore.getInstance(activity).getConfig()
        val placements = config?.placements
        val items = config?.adItems
        val placement = placements?.get(placementKey)
        val isLoadingEnable = placement?.placementConfig?.loadingEnable ?: false
        // loadingTime is in seconds: a value of 3 gives 3000 ms, and a missing value gives 1000
        // ms.
        val loadingMs = (placement?.placementConfig?.loadingTime ?: 1) * 1000L
        // Keeps the orderedAds order and drops keys whose ad item is missing or disabled. A
        // missing placement or list yields an empty list.
        val preferredItems = placement?.orderedAds
            ?.filter { items?.get(it)?.enabled == true }
            ?.toList()
            ?: emptyList()

        val intervalSec = config?.settings?.interval ?: 30
        val intervalMs = intervalSec * 1000L

        val compatActivity = activity as? AppCompatActivity
        if (!AdConfigStore.getInstance(activity).isEnabled() || System.currentTimeMillis() - lastShownTime < intervalMs || preferredItems.isEmpty() || !(placement?.placementConfig?.enable
                ?: false)
        ) {
            task.run()

        } else if (compatActivity != null) compatActivity.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {

            // The loading dialog and the wait happen only when loading is enabled and nothing is
            // ready yet. The second readiness check after the delay picks up ads that finished
            // loading during the wait.
            if (isLoadingEnable && findFirstReady(
                    this@InterstitialManager,
                    activity,
                    preferredItems
                ) == null
            ) {
                LoadingAdDialog.show(activity)
                withContext(Dispatchers.Main) {
                    delay(loadingMs)
                }
            }

            if (findFirstReady(
                    this@InterstitialManager,
                    activity,
                    preferredItems
                ) != null && !backupShowing
            ) {
                // The time is stamped before executeShow runs, so the interval counts from the
                // attempt. executeShow receives the whole preferred list and the last argument 0.
                lastShownTime = System.currentTimeMillis()

                executeShow(
                    activity,
                    preferredItems,
                    this@InterstitialManager,
                    task,
                    placementKey,
                    0
                )
            } else task.run()
        }
    }

    /**
     * Follows the same flow as showAdsPriority, with three differences: there is no interval
     * check, lastShownTime is not stamped, and executeShow gets the last argument 1. A
     * non-AppCompat activity returns without running the task.
     */
    fun showAdsPriorityDirectly(
        activity: Activity,
        placementKey: String,
        task: DelayedTask
    ) {
        Log.d("showAdsPriorityDirectly", "show $placementKey")
        val config = AdConfigStore.getInstance(activity).getConfig()
        val placements = config?.placements
        val items = config?.adItems
        val placement = placements?.get(placementKey)
        val isLoadingEnable = placement?.placementConfig?.loadingEnable ?: false
        val loadingMs = (placement?.placementConfig?.loadingTime ?: 1) * 1000L
        val preferredItems = placement?.orderedAds
            ?.filter { items?.get(it)?.enabled == true }
            ?.toList()
            ?: emptyList()

        if (preferredItems.isEmpty() || !(placement?.placementConfig?.enable
                ?: false) || !AdConfigStore.getInstance(activity).isEnabled()
        ) {
            task.run()
            return
        }

        val compatActivity = activity as? AppCompatActivity ?: return

        compatActivity.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {

            val firstReady = findFirstReady(this@InterstitialManager, activity, preferredItems)
            if (isLoadingEnable && firstReady == null) {
                LoadingAdDialog.show(activity)
                withContext(Dispatchers.Main) {
                    delay(loadingMs)
                }
            }


            val finalReady = findFirstReady(this@InterstitialManager, activity, preferredItems)

            if (finalReady != null && !backupShowing) {
                executeShow(
                    activity,
                    preferredItems,
                    this@InterstitialManager,
                    task,
                    placementKey,
                    1
                )
            } else {
                task.run()

            }
        }
    }

    fun showNativeInterstitial(
        activity: Activity,
        adItem: String,
        onDone: Runnable?,
        fallbackOrder: List<String>?,
        fallbackNativeKey: String?
    ) {
        Log.d("NativeInterstitialAds", "showNativeInterstitial $adItem")

        val store = AdConfigStore.getInstance(activity)

        // Passes only when ads are enabled and the item is enabled with a unit key. It also needs
        // the item's own native ad loaded, or, when a native_backup item exists in config, the
        // native_backup ad loaded.
        val isEnabled = (AdConfigStore.getInstance(activity).isEnabled()) && run {
            val item = store.getConfig()?.adItems?.get(adItem)
            val unitKey = item?.unitKey.orEmpty()
            val isEnable = item?.enabled == true
            if (!isEnable || unitKey.isEmpty()) return@run false

            val isMainReady = AdShowHelper.hasLoadedAd(
                AdManager.getNativeAdLoader(activity),
                null, adItem
            )

            if (isMainReady) return@run true

            val backupKey = "native_backup"
            if (store.getConfig()?.adItems?.get(backupKey) != null) {
                return@run AdShowHelper.hasLoadedAd(
                    AdManager.getNativeAdLoader(activity), null, backupKey
                )
            }

            return@run false
        }

        if (!isEnabled) {
            onDone?.run()
            return
        }

        val launcher =
            if (adItem == "native_backup") {
                // native_backup: a new launcher each call, keyed by the caller's placement key, else by native_backup itself
                FullscreenNativeLauncher(activity, fallbackNativeKey ?: adItem)
            } else {
                // Named native placement
                FullscreenNativeLauncher(activity, adItem)
            }
        Log.d("TAG::", "placementKey : $adItem")

        // Example: adItem "native_backup" with fallbackNativeKey "fsn_home" passes the first gate
        // on native_backup alone. Here, though, "fsn_home" must itself be an enabled item before
        // either loaded ad counts.
        launcher.also {
            val appCtx = it.context
            val configStore = AdConfigStore.getInstance(appCtx)

            // Readiness is checked again on the launcher's own context and placement key; for
            // "native_backup" that key is the caller's fallbackNativeKey when given.
            val isReady = configStore.getConfig()?.adItems?.get(it.placementId)?.enabled == true &&
                    (AdShowHelper.hasLoadedAd(
                        AdManager.getNativeAdLoader(appCtx),
                        null, it.placementId
                    ) ||
                            configStore.getConfig()?.adItems?.get("native_backup") != null &&
                            AdShowHelper.hasLoadedAd(
                                AdManager.getNativeAdLoader(appCtx),
                                null, "native_backup"
                            ))

            // Both branches warm up fallbackOrder the same way. Keys containing "fsn" go to the
            // native loader, and keys containing "full" go to preload with no callback; a key
            // containing both gets both. On a show, onDone goes to CompletionListener; otherwise
            // it runs directly after the loads start.
            if (isReady) {
                val listener = CompletionListener(activity, this, onDone)
                it.show(activity, listener)

                fallbackOrder?.forEach { key ->
                    if (key.contains("fsn")) {
                        AdShowHelper.loadAdUnit(
                            AdManager.getNativeAdLoader(activity),
                            activity, key
                        )
                    }
                    if (key.contains("full")) {
                        preload(activity, key, null)
                    }
                }
            } else {
                fallbackOrder?.forEach { key ->
                    if (key.contains("fsn")) {
                        AdShowHelper.loadAdUnit(
                            AdManager.getNativeAdLoader(activity),
                            activity, key
                        )
                    }
                    if (key.contains("full")) {
                        preload(activity, key, null)
                    }
                }
                if (onDone != null) {
                    onDone.run()
                }
            }


        }
    }
}
