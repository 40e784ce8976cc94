/*
 * Single-argument counterpart of the pair runner. kind picks which static action receives target,
 * and target is cast to that action's parameter type, so a mismatched combination throws
 * ClassCastException at run time. The constructor takes target before kind, the reverse of the
 * pair runner's order. Values 0 to 28 have their own branches, and anything else, including
 * negatives, is treated as a PendingTask.
 */
package dispatch

import android.net.Network
import android.webkit.WebView
import com.inmobi.media.A0
import com.inmobi.media.P4
import com.inmobi.media.Q3
import com.inmobi.media.W1
import com.inmobi.media.Z2
import com.inmobi.media.a1_2
import com.inmobi.media.a7_2
import com.inmobi.media.aa_2
import com.inmobi.media.b_2
import com.inmobi.media.c0_2
import com.inmobi.media.cb_2
import com.inmobi.media.dd_2
import com.inmobi.media.k_2
import com.inmobi.media.m3_2
import com.inmobi.media.n2_2
import com.inmobi.media.r1_2
import com.inmobi.media.v1_2
import com.inmobi.media.w4_2
import com.inmobi.media.xd_2
import com.inmobi.media.yd_2
import com.inmobi.media.z0_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.norridor.ui.fragment.language.CommonLanguageFragment
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.internal.load.i_2
import com.vungle.ads.internal.p1_2
import java.util.concurrent.CountDownLatch
import jobs.PendingTask
import org.json.JSONObject

/**
 * Runnable whose action on [target] is selected by [kind].
 */
class TaskRunner(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Here the called class and the cast type differ (P4 takes a Q3). Kinds 15 and 16
            // follow the same pattern.
            0 -> P4.a(target as Q3)
            1 -> W1.a(target as W1)
            2 -> Z2.a(target as Z2)
            3 -> a1_2.a(target as a1_2)
            4 -> a7_2.a(target as a7_2)
            5 -> aa_2.b(target as JSONObject)
            6 -> b_2.b(target as b_2)
            7 -> c0_2.a(target as c0_2)
            8 -> cb_2.a(target as cb_2)
            9 -> dd_2.a(target as dd_2)
            10 -> m3_2.b(target as Network)
            11 -> n2_2.a(target as WebView)
            // Same method name as pair kind 3, but this overload takes only the k_2 with no
            // string.
            12 -> r1_2.b(target as k_2)
            13 -> v1_2.a(target as v1_2)
            14 -> w4_2.a(target as w4_2)
            15 -> xd_2.a(target as yd_2)
            16 -> z0_2.a(target as A0)
            17 -> InMobiUnifiedIdService.a(target as InMobiUserDataModel)
            18 -> InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface)
            19 -> IronSourceThreadManager.c(target as CountDownLatch)
            20 -> LevelPlayNativeAd.d(target as LevelPlayNativeAd)
            // Runs on whatever thread executes this Runnable. Activity.recreate must be called on
            // the main thread, so this kind is expected to be posted there.
            21 -> {
                val fragment = target as CommonLanguageFragment
                val callerActivity = fragment.activity
                // activity is null when the fragment is not attached, in which case nothing
                // happens. Otherwise the host activity is destroyed and re-created, rebuilding its
                // fragments, this one included.
                if (callerActivity != null) {
                    callerActivity.recreate()
                }
            }
            22 -> UnityAdsImplementation.b(target as IUnityAdsTokenListener)
            23 -> BiddingBaseManager.a(target as BiddingBaseManager)
            24 -> ShowOperationState.c(target as ShowOperationState)
            25 -> BannerView.a(target as BannerView)
            26 -> ScarBannerContainer.a(target as ScarBannerContainer)
            27 -> p1_2.a(target as p1_2)
            28 -> i_2.a(target as i_2)
            else -> PendingTask.execute(target as PendingTask)
        }
    }
}
