/*
 * Finds the first ready ad type among the given networks and sends it to the native or full-screen
 * show path of InterstitialManager. Either path can first hold LoadingActivity on screen for
 * delayMillis. The shared LoadingScreenState.loadingShown flag makes the loading screen start and
 * finish once, both under request code 1001. When no network is ready, onFinished runs at once.
 */
package ads.interstitial

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.pelvalix.LoadingActivity
import consent.LoadingScreenState
import kotlinx.coroutines.delay

/** Shows the first ready ad of [networks], optionally behind the loading screen for [delayMillis]. */
internal suspend fun showInterstitialCoroutine(
    adManager: InterstitialManager,
    activity: Activity,
    networks: List<String>,
    withLoading: Boolean,
    delayMillis: Long,
    onFinished: Runnable?,
    placement: String,
    priorityOnly: Boolean,
) {
    val adType = InterstitialManager.findFirstReady(adManager, activity, networks)
    val filteredNetworks = InterstitialManager.filterNotReady(adManager, activity, networks)
    // Takes the first entry with an fsn prefix that is not meta or facebook, ignoring case; for
    // ["meta", "fsn_a", "fsn_b"] it gives "fsn_a". Only the native path receives it.
    val metaNetworkName = networks.firstOrNull {
        !it.equals("meta", true) && !it.equals("facebook", true) && it.startsWith("fsn")
    }
    if (adType != null) {
        // Types starting with fsn or native take the native path; full-prefixed types and "splash"
        // take the full-screen path.
        if (adType.startsWith("fsn") || adType == "fsn_splash" || adType.startsWith("native")) {
            if (withLoading && delayMillis > 0) {
                if (!LoadingScreenState.loadingShown) {
                    LoadingScreenState.loadingShown = true
                    activity.startActivityForResult(
                        Intent(activity, LoadingActivity::class.java),
                        1001
                    )
                }
                // delay suspends instead of blocking, so the loading screen stays visible for
                // delayMillis while the thread keeps running.
                delay(delayMillis)
                // The flag is checked again because another caller may have closed the loading
                // screen during the delay.
                if (LoadingScreenState.loadingShown) {
                    LoadingScreenState.loadingShown = false
                    activity.finishActivity(1001)
                }
            }
            adManager.showNativeInterstitial(
                activity,
                adType,
                onFinished,
                filteredNetworks,
                metaNetworkName
            )
        } else if (adType.startsWith("full") || adType == "splash") {
            if (withLoading && delayMillis > 0) {
                if (!LoadingScreenState.loadingShown) {
                    LoadingScreenState.loadingShown = true
                    activity.startActivityForResult(
                        Intent(activity, LoadingActivity::class.java),
                        1001
                    )
                }
                delay(delayMillis)
                if (LoadingScreenState.loadingShown) {
                    LoadingScreenState.loadingShown = false
                    activity.finishActivity(1001)
                }
                adManager.show(
                    activity,
                    adType,
                    placement,
                    priorityOnly,
                    onFinished,
                    filteredNetworks
                )
            } else {
                adManager.show(
                    activity,
                    adType,
                    placement,
                    priorityOnly,
                    onFinished,
                    filteredNetworks
                )
            }
        }
        return
    }
    // Reached only when no network had a ready ad.
    Log.d("ExamplePreloadInterstitial", "showAdsPriorityDirectly: null")
    onFinished?.run()
}
