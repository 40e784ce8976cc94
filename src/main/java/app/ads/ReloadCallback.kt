/*
 * Chains the next preload after a native ad result: success and error both call preloadAds on the
 * same activity.
 */
package app.ads

import androidx.fragment.app.FragmentActivity
import adapi.NativeAdHandle

class ReloadCallback(
    val adManager: AdManager,
    val activity: FragmentActivity,
) : ResultCallback<Any?> {

    override fun onSuccess(handle: Any?) {
        val adHandle = handle as NativeAdHandle
        adManager.preloadAds(activity)
    }

    override fun onError(error: NullPointerException) {
        adManager.preloadAds(activity)
    }
}
