/*
 * Runnable that passes a pair of untyped values to one of many actions, chosen by kind. Each
 * branch casts first and second to the types its target takes, so a mismatched kind and payload
 * fails with ClassCastException only when run() executes. Most branches forward the pair to a
 * single static call. Branch 17 makes two calls in a fixed order, and branch 10 holds its own view
 * logic for the onboarding native ad. Kind 23 and every higher value go to the two util m_2
 * methods at the end.
 */
package dispatch

import app.ads.AdManager
import android.webkit.WebView
import callbacks.CompletionCallback
import com.inmobi.media.f5_2
import com.inmobi.media.h6_2
import com.inmobi.media.i2
import com.inmobi.media.k_2
import com.inmobi.media.l6_2
import com.inmobi.media.pa_2
import com.inmobi.media.pb_2
import com.inmobi.media.qa_2
import com.inmobi.media.qb_2
import com.inmobi.media.r1_2
import com.inmobi.media.u2_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adqualitysdk.sdk.internal.a0_2
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.sdk.controller.v_2
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.internal.v1_2
import databinding.NativeAdFullBinding
import info.PlatformInfo
import java.io.Serializable
import java.util.concurrent.CountDownLatch
import messages.MessageHandler
import app.onboarding.NativeAdFragment
import results.ResultHandler
import extensions.gone
import extensions.visible

/**
 * Runnable whose action on [first] and [second] is selected by [kind].
 */
class PairTaskRunner(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> l6_2.a(first as Map<*, *>, second as h6_2)
            1 -> pb_2.a(first as pb_2, second as qb_2)
            // The Function1 cast is unchecked for its type parameters, so a function of the wrong
            // argument type only fails once it is invoked.
            2 -> qa_2.a(first as Function1<*, *>, second as pa_2)
            3 -> r1_2.b(first as k_2, second as String)
            4 -> u2_2.a(first as i2, second as f5_2)
            5 -> InMobiSdk.c(
                first as SdkInitializationListener,
                second as String
            )
            6 -> IronSourceThreadManager.b(first as Runnable, second as CountDownLatch)
            7 -> LevelPlayNativeAd.b(
                first as LevelPlayNativeAd,
                second as IronSourceError
            )
            8 -> v_2.i(first as v_2, second as String)
            // r_2 is the nested type inside v_2, so kinds 8 and 9 send a string to the outer
            // object and to the nested one respectively.
            9 -> v_2.r_2.a(first as v_2.r_2, second as String)
            10 -> {
                val fragment = first as NativeAdFragment
                val manager = second as AdManager

                // The cast admits null. When the fragment has no binding, the task returns before
                // touching any view or asking the manager to load.
                val binding = fragment.binding as NativeAdFullBinding?

                if (binding == null) return

                // Only the onboarding slot's result is kept. Because || short-circuits, the backup
                // slot is queried only when this is false.
                val ad = manager.hasLoadedAd("native_onboard_full")
                val shimmerLayoutBinding = binding.shimmer
                val nativeAdView = binding.nativeAdView

                // Keep the shimmer placeholder until an onboarding or backup ad is loaded.
                val hasAnyAd = ad || manager.hasLoadedAd("native_backup")
                // Neither slot has an ad, so the ad view is hidden and the shimmer root is shown
                // in its place.
                if (!hasAnyAd) {
                    nativeAdView.gone()
                    shimmerLayoutBinding.root.visible()
                } else {
                    // The load request always names the onboarding slot, including when only the
                    // backup slot reported a loaded ad. The fragment's handler and the now-visible
                    // ad view go with it.
                    nativeAdView.visible()
                    shimmerLayoutBinding.root.gone()
                    manager.loadNativeAd(
                        fragment,
                        fragment.handler,
                        "native_onboard_full",
                        nativeAdView
                    )
                }
            }
            11 -> UnityAdsImplementation.c(
                first as IUnityAdsLoadListener,
                second as String
            )
            12 -> BiddingBaseManager.b(
                first as BiddingBaseManager,
                second as String
            )
            13 -> BiddingBaseManager.c(
                first as BiddingBaseManager,
                second as BiddingSignals
            )
            14 -> ShowOperationState.a(
                first as ShowOperationState,
                second as UnityAds.UnityAdsShowCompletionState
            )
            15 -> ShowOperationState.b(
                first as ShowOperationState,
                second as String
            )
            16 -> Store.a(
                first as Int,
                second as String
            )
            17 -> {
                // first is passed without a cast. This call finishes before the callback is handed
                // to v1_2.a, on the same thread.
                a0_2.A(first)
                v1_2.a(second as CompletionCallback)
            }
            // Written fully qualified because k_2 already refers to the imported com.inmobi.media
            // class.
            18 -> com.vungle.ads.internal.load.j_2.a(first as com.vungle.ads.internal.load.k_2, second as Throwable)
            19 -> ResultHandler.handle(first as ResultHandler, second as Serializable)
            20 -> com.vungle.ads.internal.platform.b_2.b(first as com.vungle.ads.internal.platform.b_2, second as PlatformInfo)
            21 -> MessageHandler.onMessage(first as MessageHandler, second as String)
            // Fully qualified because two different m_2 classes, ui and util, are both used in
            // this method.
            22 -> com.vungle.ads.internal.ui.m_2.c(first as com.vungle.ads.internal.ui.m_2, second as WebView)
            // Kind 23 passes a one-argument function to m_2.a. Any value above 23 passes a
            // two-argument function to m_2.b.
            23 -> com.vungle.ads.internal.util.m_2.a(first as String, second as Function1<*, *>)
            else -> com.vungle.ads.internal.util.m_2.b(
                first as String,
                second as Function2<*, *, *>
            )
        }
    }
}
