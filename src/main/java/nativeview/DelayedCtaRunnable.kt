package nativeview

import com.veltelix.ads.NativeAdView

/**
 * Turns the call-to-action button on again after its configured delay (kind 0 AdMob, 1 Meta,
 * 2 Facebook).
 */
class DelayedCtaRunnable(private val adView: NativeAdView, private val kind: Int) : Runnable {
    override fun run() {
        // A view without a call-to-action button is left unchanged.
        adView.ctaView?.isEnabled = true
    }
}
