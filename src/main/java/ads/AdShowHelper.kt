/*
 * Reads the remote ad configuration from AdConfigStore and uses it to choose which ad unit serves
 * each placement and to load and show banner, native, interstitial, reward and app-open ads. A
 * placement's ordered ad items are filtered to the enabled ones, and the first survivor's unit id
 * keys the `units` collection of AdUnitItem that the loaders receive. preloadAds starts loads
 * chosen by key prefix, then waits for the language native and the splash ad before calling
 * showSplashAd or showSplashScreenCallback. showSplashAd chooses a branch by getSplashAdType. The
 * loaders are shared per helper, and getInstance keeps a single helper built on the application
 * context.
 */
package ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.veltelix.ads.NativeAdView
import com.jalviren.screen.funny.pranks.R
import com.facebook.shimmer.ShimmerFrameLayout
import app.ads.AppOpenManager
import app.ads.CallbackAdapter
import app.ads.DelayedTask
import app.core.ObjectHolder
import callback.AdDisplayCallback
import ads.interstitial.InterstitialManager
import loader.AdLoaderBridge
import nativead.NativeAdLoader
import common.AdPrefs
import app.ads.AdsSession
import app.ads.AdManager
import app.ads.AppOpenAdManager
import app.ads.InitOnceRunnable
import app.ads.PlacementAdLoader
import app.ads.RewardAdLoader
import app.ads.RewardedInterstitialLoader
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Entry point for loading and showing banner, native, interstitial, reward and app-open ads.
 */
public class AdShowHelper(context: Context) {

	public companion object {
		/**
		 * Stays null until the first getInstance call creates and stores the helper.
		 */
		var instance: AdShowHelper? = null

		@JvmStatic
		fun getInstance(context: Context): AdShowHelper =
			instance ?: synchronized(this) {
				// The second null check inside the lock stops two threads from both building a
				// helper. The helper is built on the application context, so the caller's Activity
				// is never held by it.
				instance ?: AdShowHelper(context.applicationContext).also { instance = it }
			}

		/** Whether the native loader holds an ad for the placement or ad item. */
		@JvmStatic
		fun hasLoadedAd(source: NativeAdLoader, placementKey: String?, configKey: String?): Boolean =
			source.isLoaded(placementKey, configKey)

		/** Loads the native ad item unless it is loaded or loading. */
		@JvmStatic
		fun loadAdUnit(source: NativeAdLoader, activity: Context, configKey: String) {
			// The null placement key makes the loader resolve the ad by its config key alone.
			source.preload(activity, null, configKey)
		}

		/** Whether a native ad of the placement (or ad item) is loaded and can be shown at once. */
		@JvmStatic
		fun checkAdsCacheExist(activity: Activity, key: String): Boolean = AdManager.getInstance(activity).hasLoadedAd(key)

		/** Shows the consent privacy options form; the listener hears of its dismissal. */
		@JvmStatic
		fun show(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
			UserMessagingPlatform.showPrivacyOptionsForm(activity, listener)
		}

		/**
		 * Reads `adItems`, not `placements`, so the key is an ad item name. It returns false when
		 * the config is missing, the key is absent, or the item is disabled.
		 */
		public fun isPlacementEnabled(context: FragmentActivity, placement: String): Boolean {
			val cfg = AdConfigStore.getInstance(context).getConfig()
			val settings = cfg?.adItems
			return settings?.get(placement)?.enabled == true
		}

		/**
		 * Returns true only when the placement exists and its placementConfig sets showDirect. Any
		 * null along the chain gives false.
		 */
		public fun isAutoShow(activity: Activity, placement: String): Boolean {
			val cfg = AdConfigStore.getInstance(activity).getConfig()
			val settings = cfg?.placements
			return settings?.get(placement)?.placementConfig?.showDirect == true
		}

		/**
		 * Adds a running shimmer to the container, holding a gray TextView the height of
		 * R.dimen.banner_height, and returns the shimmer so the caller can stop or remove it
		 * later.
		 */
		public fun createShimmerPlaceholder(container: ViewGroup): ShimmerFrameLayout {
			// Shimmer
			val shimmer = ShimmerFrameLayout(container.context)
			// The shimmer fills the width and wraps its height, so the banner-height TextView sets
			// how tall the placeholder is.
			shimmer.layoutParams = FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
			shimmer.startShimmer()

			// Adding container to the parent view
			container.addView(shimmer)

			// Placeholder TextView
			val v = TextView(container.context)

			// Set the layout params for the TextView to match the banner height
			val layoutParams = ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				container.context.resources.getDimensionPixelSize(R.dimen.banner_height)
			)
			v.layoutParams = layoutParams

			// Set the background color of the TextView to gray
			v.setBackgroundColor(Color.GRAY)

			// Add the TextView to the shimmer layout
			shimmer.addView(v)

			return shimmer
		}

	}

	// ========= Loaders (lazy) =========
	val interstitialManager: InterstitialManager by lazy { InterstitialManager(context) }
	/**
	 * Created on first use by isInterstitialLoaded, which records a miss for each key that is not
	 * loaded.
	 */
	private val missCounter by lazy { AdMissCounter(context) }
	/**
	 * Built eagerly rather than lazily because the init block passes it to ObjectHolder and
	 * AdLoaderBridge.
	 */
	val nativeAdLoader: NativeAdLoader = NativeAdLoader(context)
	/**
	 * Assigned in init. It supplies the banner loader used for preloaded banners and the live
	 * banner load in loadAndShowBanner.
	 */
	private val nativeAdLoaderManager: ObjectHolder
	private val rewardedAdLoader by lazy { RewardAdLoader(context) }
	private val rewardedInterstitialLoader by lazy { RewardedInterstitialLoader(context) }
	private val consentSource by lazy { AdsSession() }

	private val preference: AdPrefs = AdPrefs.getInstance(context)

	/**
	 * Run when the splash flow ends, whether or not an ad was shown. If it is null at that point,
	 * nothing continues the splash.
	 */
	var showSplashScreenCallback: InitOnceRunnable? = null

	/**
	 * Set to true when preloadAds waits for an app-open splash ad.
	 */
	var isPendingShowing: Boolean = false

	var isFirstOpen: Boolean = true

	init {
		// The lazy value is read at once and cached, so ObjectHolder and AdLoaderBridge share one
		// PlacementAdLoader instance.
		val featureSource = lazy { PlacementAdLoader(context) }
		nativeAdLoaderManager = ObjectHolder(nativeAdLoader, featureSource.value)
		// The bridge is built from the same native and placement loaders, and no reference to it
		// is kept.
		AdLoaderBridge(nativeAdLoader, featureSource.value)
	}

	/**
	 * True only for consent status REQUIRED or OBTAINED as returned by AdsSession.
	 */
	fun isConsentRequiredOrObtained(activity: Activity): Boolean {
		// Reads the status through the lazily created AdsSession.
		val consentStatus = consentSource.getConsentStatus(activity)

		// Kiểm tra trạng thái consent
		return consentStatus == ConsentInformation.ConsentStatus.REQUIRED || consentStatus == ConsentInformation.ConsentStatus.OBTAINED
	}

	/**
	 * Does something only when the splash placement resolves to an interstitial.
	 */
	fun attachAppOpenObserver(activity: FragmentActivity) {
		if (getSplashAdType(activity) == AdFormat.INTERSTITIAL) {
			// A LifecycleRegistry replays the events up to its current state to a newly added
			// observer. ignoreLifecycleEvent is true while those replayed events reach the
			// app-open manager and is reset to false afterwards.
			AppOpenAdManager.getInstance(activity).appOpenManager.ignoreLifecycleEvent = true
			AppOpenAdManager.getInstance(activity)
			// Throws if AppOpenManager.instance is still null; the AppOpenAdManager call above is made
			// to ensure it exists.
			ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenManager.instance!!)
			AppOpenAdManager.getInstance(activity).appOpenManager.ignoreLifecycleEvent = false
		}
	}

	/**
	 * The three string keys and the config store go to AdsConfigFetchTask, and the fetch runs on a
	 * new ConfigFlags instance. The runnable is handed to the task unchanged.
	 */
	fun fetchAdsConfig(activity: FragmentActivity, runnable: Runnable?) {
		val configStore = AdConfigStore.getInstance(activity)
		val executor = config.ConfigFlags()
		executor.fetch(
			AdsConfigFetchTask(
				executor, "ads_config_unit", "ads_config_placement", "ads_config_item",
				configStore, activity, runnable
			)
		)
	}

	/**
	 * A miss is also counted by the miss counter for this key, so calling this is not free of side
	 * effects.
	 */
	fun isInterstitialLoaded(configKey: String): Boolean {
		// Starts as true and is cleared only on a miss, after the miss is recorded.
		var isLoad = true
		if (!interstitialManager.isLoaded(configKey)) {
			missCounter.notifyFailure(configKey)
			isLoad = false
		}
		return isLoad
	}

	/**
	 * With both keys null, the result depends entirely on how the native loader treats null keys.
	 */
	fun isNativeLoaded(placementKey: String? = null, configKey: String? = null): Boolean {
		return nativeAdLoader.isLoaded(placementKey, configKey)
	}

	/**
	 * Resolves the banner unit for the placement, then takes one of two paths. If banner
	 * preloading is on, it shows a preloaded banner. Otherwise it starts a live load through
	 * ObjectHolder. Every failure path ends in onAdFailed.
	 */
	fun loadAndShowBanner(
		context: FragmentActivity, containerView: ViewGroup,
		key: String, adDisplayCallbackHolder: AdDisplayCallback?
	) {
		val cfg = AdConfigStore.getInstance(context).getConfig()
		val adUnitIdMap = cfg?.placements

		val cfg1 = AdConfigStore.getInstance(context).getConfig()
		val unitMap = cfg1?.adItems

		// === Config Placement ===
		val placementItem = adUnitIdMap?.get(key)
		// Keeps placement order but drops disabled items. For example, orderedAds [a, b] with a
		// disabled leaves [b], and b is used.
		val listUnitIdBanner = placementItem?.orderedAds?.filter {
			unitMap?.get(it)?.enabled == true }?.toMutableList() ?: ArrayList()
		// On an empty list, firstOrNull() is null and toString() gives the text "null", which is
		// then looked up as an ad item key.
		val firstBannerUnit = listUnitIdBanner.firstOrNull().toString()
		val availableBannerItem = unitMap?.get(firstBannerUnit)

		// === Config check ===
		val isConfigEnable = placementItem?.placementConfig?.enable ?: false
		// An empty unit id marks the placement as unusable for the check below.
		val availableBanner = availableBannerItem?.unit ?: ""

		if (isConfigEnable && availableBanner.isNotEmpty()) {
			Log.d("TAG::", "loadAndShowBanner: $availableBanner")
			val bannerConfig = AdConfigStore.getInstance(context).getConfig()
			if (AdConfigStore.getInstance(context).isEnabled() && bannerConfig != null) {
				// === Ask banner ads UNIT ID or COLLECTION ===
				val backUpAdCollectionMap = bannerConfig.units
				// The `units` map is keyed by unit id and holds the AdUnitItem list handed to the
				// banner loader.
				val bannerUnitAdLoadInfoCollection: List<AdUnitItem>? =
					if (availableBanner.isNotEmpty() && backUpAdCollectionMap?.containsKey(availableBanner) == true) backUpAdCollectionMap[availableBanner]!!
					else null

				// With no collection for the unit, the container is hidden before the callback
				// fails.
				if (bannerUnitAdLoadInfoCollection == null) {
					containerView.visibility = View.GONE
					adDisplayCallbackHolder?.onAdFailed()
				} else {
					// The loader receives its own list, separate from the config's.
					val copyOfAdUnitInfoCollection: ArrayList<AdUnitItem> = ArrayList()
					copyOfAdUnitInfoCollection.addAll(bannerUnitAdLoadInfoCollection)

					// The collection needs at least one enabled AdUnitItem. Otherwise the code
					// falls through to the failure at the end of this block.
					if (copyOfAdUnitInfoCollection.isNotEmpty() && copyOfAdUnitInfoCollection.any { it.enabled }) {
						// The splash banner never uses the preloaded path, even when preloadBanner
						// is on.
						val isBannerBackUpConfig = bannerConfig.settings
						// === Show a preloaded banner when banner backup is enabled ===
						if (isBannerBackUpConfig?.preloadBanner == true && key != "banner_splash") {
							// The backup path depends on the banner loader's loadedBanners map and
							// preloadBanner.
							val bannerBackupManagerV2 = nativeAdLoaderManager.bannerLoader
							// === Config Placement ===
							val cfgV2 = AdConfigStore.getInstance(context).getConfig()
							// The config is read again here, and the same placement and unit
							// resolution is repeated for the V2 values.
							val adUnitIdMapV2 = cfgV2?.placements
							val cfg1V2 = AdConfigStore.getInstance(context).getConfig()
							val unitMapV2 = cfg1V2?.adItems
							val placementItemV2 = adUnitIdMapV2?.get(key)
							val listUnitIdBannerV2 = placementItemV2?.orderedAds?.filter {
								unitMapV2?.get(it)?.enabled == true }?.toMutableList() ?: ArrayList()
							val firstBannerUnitV2 = listUnitIdBannerV2.first().toString()
							val availableBannerItemV2 = unitMapV2?.get(firstBannerUnitV2)

							// === Config check ===
							val isConfigEnableV2 = placementItemV2?.placementConfig?.enable ?: false
							val availableBannerV2 = availableBannerItemV2?.unit ?: ""

							var bannerBackupView: View? = null
							if (isConfigEnableV2 && availableBannerV2.isNotEmpty()) {
								// loadedBanners is keyed by unit id and also by the fixed key
								// "banner_backup".
								val availableBackupBanner = bannerBackupManagerV2.loadedBanners
								bannerBackupView = availableBackupBanner[availableBannerV2]
								if (bannerBackupView != null) {
									// The banner is taken out of the map so it is shown only once,
									// and a new one is preloaded for this placement.
									availableBackupBanner.remove(availableBannerV2)
									// Reload the unit that was used
									bannerBackupManagerV2.preloadBanner(context, key)
								} else if (availableBannerItemV2?.enabled == true) {
									// If the placement's own banner is not ready, the shared
									// "banner_backup" view is used instead.
									bannerBackupView = availableBackupBanner["banner_backup"]
									if (bannerBackupView != null) {
										availableBackupBanner.remove("banner_backup")
										// Reload the unit that was used
										bannerBackupManagerV2.preloadBanner(context, "banner_backup")
										bannerBackupManagerV2.preloadBanner(context, key)
									} else {
										// Neither banner is ready, so both are preloaded for a
										// later call, and this call fails below.
										bannerBackupManagerV2.preloadBanner(context, key)
										bannerBackupManagerV2.preloadBanner(context, "banner_backup")
									}
								}
							}

							// Show Banner BackUp
							if (bannerBackupView != null) {
								containerView.visibility = View.VISIBLE
								// Detach the banner from its previous container before adding it here
								val bannerLayout = bannerBackupView.parent as? ViewGroup
								bannerLayout?.removeAllViews()
								containerView.addView(bannerBackupView)
								adDisplayCallbackHolder?.onAdShown(bannerBackupView)
								return
							}
							// The preload path never falls back to a live load. A missing
							// preloaded banner fails this call.
							adDisplayCallbackHolder?.onAdFailed()
							return
						}
						containerView.visibility = View.VISIBLE
						// The container is made visible before the load, so the loader fills a
						// visible view.
						nativeAdLoaderManager.loadAndShowBanner(context, key, availableBanner, copyOfAdUnitInfoCollection, containerView, adDisplayCallbackHolder)
						return
					}
					adDisplayCallbackHolder?.onAdFailed()
					containerView.visibility = View.GONE
				}
			} else {
				containerView.visibility = View.GONE
				adDisplayCallbackHolder?.onAdFailed()
			}
		} else {
			// The placement is disabled or has no unit. Only the callback fires, and the
			// container's visibility is left as it is.
			adDisplayCallbackHolder?.onAdFailed()
		}
	}

	/**
	 * The runnable goes to the interstitial manager's preload for this placement.
	 */
	fun loadInterstitial(activity: Activity, placementKey: String, onlyHasFullAd: Runnable?) {
		interstitialManager.preload(activity, placementKey, onlyHasFullAd)
	}

	/**
	 * Loads by placement key, and the runnable goes to the native loader's load.
	 */
	fun loadNative(activity: Context, key: String, onlyHasReward: Runnable?) {
		nativeAdLoader.load(activity, key, null, onlyHasReward)
	}

	/**
	 * Loads by config key only, with no placement and no runnable.
	 */
	fun loadNativeByConfig(activity: Context, configKey: String?) {
		nativeAdLoader.load(activity, null, configKey, null)
	}

	/**
	 * Starts loading every configured ad item whose key has a known prefix, then loads the
	 * language native and the splash ad. Once both complete, it shows the splash ad or runs
	 * showSplashScreenCallback.
	 */
	fun preloadAds(activity: Activity) {
		val isFirst = preference.isFirstTime
		// === Prepare ===
		val cfg = AdConfigStore.getInstance(activity).getConfig()
		val adUnitIdMap = cfg?.adItems ?: emptyMap()
		val cfg1 = AdConfigStore.getInstance(activity).getConfig()
		val splashPlacementItem = cfg1
			?.placements?.get("splash")
		// After the first launch, the unit keys listed here are left out of preloading.
		val splashUnitIds = splashPlacementItem?.retentionRemoveAdsKey ?: emptyList()

		val list = LinkedHashMap<String, AdItem>()

		// LinkedHashMap keeps the config order, so ads start loading in that order.
		for ((key, value) in adUnitIdMap) {
			if (key.startsWith("native") || key.startsWith("full") || key.startsWith("fsn")
				|| key.startsWith("reward") || key.startsWith("open") || key.startsWith("inter_reward")) {
				list[key] = value
			}
		}
		var listLoad: Iterable<String> = list.keys.toSet()

		// For example, with keys {full_home, reward_x} and retentionRemoveAdsKey [reward_x], only
		// full_home is preloaded on a later launch.
		if (!isFirst && splashUnitIds.isNotEmpty()) {
			listLoad = listLoad.filterNot { splashUnitIds.contains(it) }
		}

		// === Load Ads ===
		listLoad.forEach { adsKey ->
			if (adsKey.startsWith("full")) {
				// Keys starting with "full" go to the interstitial manager.
				interstitialManager.preload(activity, adsKey, null)
			} else if ((!adsKey.startsWith("fsn") && !adsKey.startsWith("native")) || adsKey == "native_backup") {
				if (adsKey.startsWith("open")) {
					// Skipped when the splash is an app-open ad, because the splash load below
					// covers it. This runs once for each "open" key, and each pass loads every
					// placement whose key starts with "open".
					if (getSplashAdType(activity) != AdFormat.OPEN) {
						removeAppOpenObserver(activity)
						val appOpenAdManager = AppOpenAdManager.getInstance(activity)
						Log.d("TAG::", "start loadDefaultOpenAds")
						val openConfigStore = AdConfigStore.getInstance(activity)
						if (!openConfigStore.isEnabled()) {
							Log.d("TAG::", "loadDefaultOpenAds start ad config not enable")
						} else {
							val openPlacements = openConfigStore.getConfig()?.placements ?: emptyMap()
							// Placement keys are matched here, not ad item keys.
							val openKeys = openPlacements.filterKeys { it.startsWith("open") }.keys.toSet()
							if (openKeys.isEmpty()) {
								Log.d("TAG::", "loadDefaultOpenAds: No ad unit to load")
							} else {
								openKeys.forEach { appOpenAdManager.load(it, null) }
							}
						}
					}
				} else if (adsKey.startsWith("reward")) {
					// Resolves the placement's first enabled unit the same way as the banner, then
					// checks the reward loader's own config store before loading.
					val manager = rewardedAdLoader
					val loadCallback = RewardLoadCallback(null)
					Log.d("TAG::", "reward load: $adsKey")

					// === Prepare ===
					val rewardCfg = AdConfigStore.getInstance(activity).getConfig()
					val rewardPlacementMap = rewardCfg?.placements
					val rewardCfg1 = AdConfigStore.getInstance(activity).getConfig()
					val unitMap = rewardCfg1?.adItems

					// === Config Placement ===
					val placementItem = rewardPlacementMap?.get(adsKey)
					val listUnitId = placementItem?.orderedAds?.filter {
						unitMap?.get(it)?.enabled == true }?.toMutableList() ?: ArrayList()
					val firstUnit = listUnitId.firstOrNull().toString()
					val adItem = unitMap?.get(firstUnit)

					// === Config check ===
					val isEnabled = placementItem?.placementConfig?.enable ?: false
					val unitIdInUsing = adItem?.unit ?: ""

					if (isEnabled && unitIdInUsing.isNotEmpty()) {
						// === Ask unit id ===
						val loaderConfigStore = manager.configStore
						val cfgPlacement = loaderConfigStore.getConfig()
						if (cfgPlacement != null && loaderConfigStore.isEnabled()) {
							val cfgUnit = cfgPlacement.units
							val cfgAds: List<AdUnitItem>? = if (unitIdInUsing.isNotEmpty() && cfgUnit?.containsKey(unitIdInUsing) == true) cfgUnit[unitIdInUsing]!!
							else null

							if (cfgAds == null) {
								loadCallback.onLoadFailed("load ad error, Ads collection was not found")
							} else {
								val adsCollection: ArrayList<AdUnitItem> = ArrayList(cfgAds)
								if (adsCollection.isEmpty()) {
									loadCallback.onLoadFailed("load ad error, Ads units is empty")
								} else if (manager.requestMap.containsKey(unitIdInUsing)) {
									loadCallback.onLoadFailed("load add error, Ads already loaded")
								} else if (manager.loadingKeys.contains(unitIdInUsing)) {
									Log.d("TAG::", "load: $adsKey has unit $unitIdInUsing - Reject loading already in progress ")
									loadCallback.onLoadFailed("load add error, loading already in progress")
								} else {
									// The listener receives the loader and unit id along with the
									// callback, so it can report the result for this unit.
									manager.loadAdsByUnitKey(activity, unitIdInUsing, adsCollection, RewardLoadListener(manager, unitIdInUsing, loadCallback))
								}
							}
						} else {
							loadCallback.onLoadFailed("load ad error, Ads does not config")
						}
					} else {
						Log.d("TAG::", "load: $adsKey Placement not Enable")
						loadCallback.onLoadFailed("Placement not Enable")
					}
				} else if (adsKey.startsWith("inter_reward")) {
					// Same checks as the reward path, but against the rewarded interstitial
					// loader, whose adCache marks a loaded unit.
					val manager = rewardedInterstitialLoader
					val loadCallback = InterRewardLoadCallback(null)
					// === Prepare ===
					val rewardCfg = AdConfigStore.getInstance(activity).getConfig()
					val rewardPlacementMap = rewardCfg?.placements
					val rewardCfg1 = AdConfigStore.getInstance(activity).getConfig()
					val unitMap = rewardCfg1?.adItems

					// === Config Placement ===
					val placementItem = rewardPlacementMap?.get(adsKey)
					val listUnitId = placementItem?.orderedAds?.filter {
						unitMap?.get(it)?.enabled == true }?.toMutableList() ?: ArrayList()
					val firstUnit = listUnitId.firstOrNull().toString()
					val adItem = unitMap?.get(firstUnit)

					// === Config check ===
					val isEnabled = placementItem?.placementConfig?.enable ?: false
					val unitIdInUsing = adItem?.unit ?: ""

					if (isEnabled && unitIdInUsing.isNotEmpty()) {
						// === Ask unit id ===
						val loaderConfigStore = manager.configStore
						val cfgPlacement = loaderConfigStore.getConfig()
						if (cfgPlacement != null && loaderConfigStore.isEnabled()) {
							val cfgUnit = cfgPlacement.units
							val cfgAds: List<AdUnitItem>? = if (unitIdInUsing.isNotEmpty() && cfgUnit?.containsKey(unitIdInUsing) == true) cfgUnit[unitIdInUsing]!!
							else null
							if (cfgAds == null) {
								loadCallback.onLoadFailed("collection is empty")
							} else {
								val adsCollection: ArrayList<AdUnitItem> = ArrayList(cfgAds)
								if (adsCollection.isEmpty()) {
									loadCallback.onLoadFailed("unit is empty")
								} else if (manager.adCache.containsKey(unitIdInUsing)) {
									loadCallback.onLoadFailed("Ads already loaded $adsKey")
								} else if (manager.loadingKeys.contains(unitIdInUsing)) {
									loadCallback.onLoadFailed("$adsKey is loading")
								} else {
									manager.loadRewardedAd(activity, unitIdInUsing, adsCollection, InterRewardLoadListener(manager, unitIdInUsing, loadCallback))
								}
							}
						} else {
							loadCallback.onLoadFailed("Placement not Enable")
						}
					} else {
						Log.d("TAG::", "load: $adsKey Placement not Enable")
						loadCallback.onLoadFailed("Placement not Enable")
					}
				} else {
					Log.d("TAG::", "preloadAdInNeed is empty: skipping load ad in need")
				}
			} else if (adsKey != "native_language") {
				nativeAdLoader.preload(activity, null, adsKey)
				// Always keep a native backup loaded
				nativeAdLoader.backupConfigKey = "native_backup"
				nativeAdLoader.preload(activity, null, "native_backup")
			}
		}

		// The type is read once, so the completion task and the switch below use the same value.
		val type = getSplashAdType(activity)

		// Runs once the language native and the splash ad have both finished
		val task = CombinedRunnable {
			// With no splash ad type, the splash callback runs without trying to show an ad.
			if (type == null) {
				showSplashScreenCallback?.run()
			} else {
				showSplashAd(activity)
			}
		}
		val languageTask = Runnable { task.onTaskDone() }

		// A missing setting gives a 0 timeout.
		val delayTime = AdConfigStore.getInstance(activity).getConfig()?.settings?.nativeLanguageTimeout ?: 0L

		// The language native's completion is wrapped in PostDelayedTask with the configured
		// timeout before it counts toward the combined task.
		nativeAdLoader.load(
			activity,
			"native_language",
			null,
			PostDelayedTask(languageTask, delayTime)
		)

		when (type) {
			AdFormat.INTERSTITIAL -> {
				val completionTask = Runnable { task.onTaskDone() }
				// An interstitial that is already loaded completes at once. This check also
				// records a miss for "splash" when it fails.
				if (isInterstitialLoaded("splash")) {
					completionTask.run()
				} else {
					loadInterstitial(activity, "splash", completionTask)
				}
			}
			AdFormat.OPEN -> {
				// Set before the load so other code can see that an app-open splash is pending.
				isPendingShowing = true
				val completionTask = Runnable { task.onTaskDone() }
				// The adapter receives the completion task, this helper and the activity.
				val runnable = CallbackAdapter(completionTask, this, activity, 1)
				AppOpenAdManager.getInstance(activity).load("splash", runnable)
			}
			AdFormat.FULLSCREEN_NATIVE -> {
				// A fullscreen native splash completes at once if it is already loaded, and loads
				// otherwise.
				val completionTask = Runnable { task.onTaskDone() }
				if (isNativeLoaded("splash")) {
					completionTask.run()
				} else {
					loadNative(activity, "splash", completionTask)
				}
			}
			else -> {
				// Default case, simply run the main task
				task.onTaskDone()
			}
		}
	}

	/**
	 * Proceeds when any of the four splash sources has an ad. The show call always goes through
	 * the interstitial manager with the "splash" key, whichever source was found.
	 */
	fun showSplashInterstitial(
		activity: Activity,
		afterRunTask: InitOnceRunnable?
	) {
		// Each check with a miss is also counted by the miss counter for that key.
		val needValidation = isInterstitialLoaded("splash")
		val needValidationBackup = isInterstitialLoaded("full_backup")
		val foundSplashNativeAd = isNativeLoaded(configKey = "fsn_splash")
		val foundSplashNativeAdBackup = isNativeLoaded(configKey = "native_backup")

		if (!needValidation && !foundSplashNativeAd && !needValidationBackup && !foundSplashNativeAdBackup) {
			afterRunTask?.run() // Execute the task immediately if ads are not found
		} else {
			// Preparing the task to execute after showing the ad
			val showCallback = DelayedTask(Runnable { afterRunTask?.run() }, 0)
			// With showDirect set in the config, the direct show variant is used.
			if (isAutoShow(activity, "splash")) {
				interstitialManager.showAdsPriorityDirectly(activity, "splash", showCallback)
			} else {
				// Display advertisement and track its completion
				interstitialManager.showAdsPriority(activity, "splash", showCallback)
			}
		}
	}

	/**
	 * Passes no handler, and the final argument is always true.
	 */
	public fun showNative(fragment: Fragment, placementKey: String? = null, view: NativeAdView, configKey: String? = null) {
		nativeAdLoader.show(fragment, null, placementKey, configKey, view, true)
	}

	/**
	 * Same as showNative, but with a handler and a placement name, and no config key.
	 */
	public fun showNativeWithHandler(lifecycle: Fragment, fm: Handler, placementName: String, adNativeView: NativeAdView) {
		nativeAdLoader.show(lifecycle, fm, placementName, null, adNativeView, true)
	}

	/**
	 * Shows the splash ad for the configured type. If there is none, the splash callback runs
	 * directly.
	 */
	public fun showSplashAd(activity: Activity) {
		when (getSplashAdType(activity)) {
			AdFormat.INTERSTITIAL -> showSplashInterstitial(activity, showSplashScreenCallback)
			AdFormat.OPEN -> {
				val onOpenAdClosed = showSplashScreenCallback
				val openAdManager = AppOpenAdManager.getInstance(activity).appOpenManager
				// With no app-open ad ready, the splash continues at once.
				if (!openAdManager.isAdAvailable()) {
					onOpenAdClosed?.run()
				} else {
					// The callback object receives this helper and the activity, along with the
					// callback to run when the ad closes.
					val splashOpenCallback = SplashAppOpenCallback(this, activity, onOpenAdClosed)
					// Each step makes sure the app-open manager instance exists before using it
					AppOpenAdManager.getInstance(activity)
					AppOpenManager.instance!!.listener = splashOpenCallback // Set the ad receiver
					AppOpenAdManager.getInstance(activity)
					ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenManager.instance!!)
					AppOpenAdManager.getInstance(activity)
					AppOpenManager.instance!!.showAdIfReady(activity)
				}
			}
			// A fullscreen native splash uses the same show path as the interstitial.
			AdFormat.FULLSCREEN_NATIVE -> showSplashInterstitial(activity, showSplashScreenCallback)
			else -> showSplashScreenCallback?.run()
		}
	}

	/**
	 * Derives the type from the prefix of the first enabled unit id. For example, "open_x" gives
	 * OPEN, "full_x" gives INTERSTITIAL, "fsn_x" or "native_x" gives FULLSCREEN_NATIVE, and
	 * anything else gives null.
	 */
	fun getSplashAdType(activity: Activity): AdFormat? {
		val cfg = AdConfigStore.getInstance(activity).getConfig()
		val adUnitIdMap = cfg?.placements
		val cfg1 = AdConfigStore.getInstance(activity).getConfig()
		val unitMap = cfg1?.adItems

		// === Config Placement ===
		val placementItem = adUnitIdMap?.get("splash")
		val listUnitId = placementItem?.orderedAds?.filter {
			unitMap?.get(it)?.enabled == true }?.toMutableList() ?: ArrayList()
		val firstUnit = listUnitId.firstOrNull().toString()
		val adItem = unitMap?.get(firstUnit)

		// === Config check ===
		if (placementItem != null && adItem != null) {
			val adPlacementConfig = placementItem.placementConfig
			// A missing placementConfig counts as enabled here, unlike the enable checks in
			// loadAndShowBanner and preloadAds.
			if ((adPlacementConfig == null || adPlacementConfig.enable) && adItem.enabled) {
				val unitIdInUsing = adItem.unit
				if (unitIdInUsing.startsWith("open")) {
					return AdFormat.OPEN
				}
				if (unitIdInUsing.startsWith("full")) {
					return AdFormat.INTERSTITIAL
				}
				if (!unitIdInUsing.startsWith("fsn") && !unitIdInUsing.startsWith("native")) {
					return null
				}
				return AdFormat.FULLSCREEN_NATIVE
			}
		}
		return null
	}

	// Reset the app-open ad listener
	public fun clearAppOpenListener(activity: Activity) {
		// Calling getInstance first makes sure AppOpenManager.instance has been set.
		AppOpenAdManager.getInstance(activity)
		// Throws if AppOpenManager.instance is still null after the AppOpenAdManager call.
		AppOpenManager.instance!!.listener = null
	}

	/** A native ad was clicked during the splash: the splash interstitial is dropped, not shown. */
	fun unregisterSplashAd(activity: Activity) {
		// Looks up "splash" among ad items, not placements. If there is no such item or unit, it
		// returns without changing the pool.
		val unitKey = AdConfigStore.getInstance(activity).getConfig()?.adItems?.get("splash")?.unit ?: return
		// Removing the unit from adsPool means the interstitial manager no longer has that ad to
		// show.
		interstitialManager.adsPool.remove(unitKey)
	}

	public fun removeAppOpenObserver(activity: Activity) {
		AppOpenAdManager.getInstance(activity)
		// Called from preloadAds before non-splash app-open ads load.
		ProcessLifecycleOwner.get().lifecycle.removeObserver(AppOpenManager.instance!!)
	}
}
