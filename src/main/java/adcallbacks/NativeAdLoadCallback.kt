package adcallbacks

import app.ads.AdManager
import app.ads.ResultCallback
import app.onboarding.NativeAdFragment
import databinding.NativeAdFullBinding
import extensions.gone
import extensions.visible

/** Native-ad load result for a screen; kind 10: the onboarding full-screen native page shows the ad once it is loaded. */
class NativeAdLoadCallback(val kind: Int, val owner: Any?, val adManager: AdManager) : ResultCallback<Any?> {
    override fun onSuccess(data: Any?) {
        // owner must be a NativeAdFragment or the cast throws; a null binding returns before the
        // ad is shown.
        val fragment = owner as NativeAdFragment
        val binding = fragment.binding as NativeAdFullBinding? ?: return
        adManager.showNative(fragment, fragment.handle, "native_onboard_full", binding.nativeAdView)
        binding.nativeAdView.visible()
        binding.loadingLayout.root.gone()
    }

    /**
     * Only the loading layout is hidden; the ad view is left as it was.
     */
    override fun onError(e: NullPointerException) {
        ((owner as NativeAdFragment).binding as NativeAdFullBinding?)?.loadingLayout?.root?.gone()
    }
}
