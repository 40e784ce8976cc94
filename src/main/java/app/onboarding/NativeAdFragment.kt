/*
 * Shows a full-page native ad as one onboarding page. The view binding is built by hand, and the
 * ad is requested on every resume. The fragment shares the activity-scoped OnboardingViewModel and
 * listens on the default EventBus for onboarding item changes. It registers for events when its
 * view is created and unregisters when it is destroyed. A main-looper handler is cleared whenever
 * an item change names another page type, and again on destroy.
 */
package app.onboarding

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ads.AdManager
import com.google.firebase.analytics.FirebaseAnalytics
import base.BaseBindingFragment
import com.veltelix.ads.NativeAdView
import com.veltelix.ads.ads.utility.OnOnboardingItemChange
import com.jalviren.screen.funny.pranks.R
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.NativeAdFullBinding
import databinding.NativeShimmerBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import onboarding.OnboardingViewModel

class NativeAdFragment : BaseBindingFragment<NativeAdFullBinding>(){

    override fun setupViews() {
    }

    /**
     * The view model is keyed to the activity, so every fragment of that activity that asks for it
     * gets the same instance. It is unsynchronized and only valid once the fragment is attached.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider.create(requireActivity()).get(OnboardingViewModel::class) }
    /**
     * Queued callbacks are dropped in onDestroy and whenever a non-advertisement item change
     * arrives.
     */
    val handle = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()

        // The registration check avoids an exception when the fragment was never registered, for
        // example if its view was never created.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        handle.removeCallbacksAndMessages(null)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(onOnboardingItemChange: OnOnboardingItemChange?) {
        // Events that arrive while the fragment is detached are ignored. A null event reaches the
        // else branch, because its item type is null.
        context?.let { _ ->
            when (onOnboardingItemChange?.itemType) {
                "advertisement" -> {
                }

                else -> {
                    // A null token removes every pending callback and message on this handler.
                    handle.removeCallbacksAndMessages(null)

                }
            }
        }


    }

    override fun observeViewModel() {
        viewModel.showAds.observe(viewLifecycleOwner) {

        }
    }

    companion object {
        const val defaultIndex = 0

        fun getInstance(nativeAdsLayoutRes: Int?): NativeAdFragment = NativeAdFragment().apply {
            // The value can be null, and bundleOf stores it as a null entry.
            arguments = bundleOf("BUNDLE_NATIVE_RES " to nativeAdsLayoutRes)
        }
    }
    
    override fun onResume() {
        super.onResume()
        // This runs on each resume, so returning to the page requests the native ad again into the
        // same view.
        AdManager.getInstance(requireContext()).showNativeAd(this, "native_onboard_full", binding.nativeAdView)
        val context = requireContext()
        val screenName = NativeAdFragment::class.java.simpleName
        val analytics = FirebaseAnalytics.getInstance(context)
        // The class's simple name is used for both screen_name and screen_class.
        analytics.logEvent(
            "screen_view",
            bundleOf("screen_name" to screenName, "screen_class" to screenName)
        )
    }

    override fun inflateBinding(): ViewBinding {
        // The view is inflated without a parent, so no parent layout params are applied to the
        // root.
        val root = layoutInflater.inflate(R.layout.fragment_native_full_common, null, false)

        // The missing ID is updated before each lookup, so the exception names the first required
        // view that was not found. For example, if nativeAdView exists but shimmerView does not,
        // the error reports shimmerView.
        var missingId = R.id.nativeAdView
        val nativeAdView = ViewBindings.findChildViewById<NativeAdView>(root, R.id.nativeAdView)
        if (nativeAdView != null) {
            missingId = R.id.shimmerView
            val shimmerView = ViewBindings.findChildViewById<View>(root, R.id.shimmerView)
            if (shimmerView != null) {
                var missingShimmerId = R.id.ad_notification_view
                // The shimmer views are searched only inside shimmerView, not across the whole
                // root.
                val adNotificationView = ViewBindings.findChildViewById<ShimmerFrameLayout>(shimmerView, R.id.ad_notification_view)
                if (adNotificationView != null) {
                    missingShimmerId = R.id.body
                    val body = ViewBindings.findChildViewById<TextView>(shimmerView, R.id.body)
                    if (body != null) {
                        missingShimmerId = R.id.cta
                        val cta = ViewBindings.findChildViewById<ShimmerFrameLayout>(shimmerView, R.id.cta)
                        if (cta != null) {
                            missingShimmerId = R.id.icon
                            val icon = ViewBindings.findChildViewById<ImageView>(shimmerView, R.id.icon)
                            if (icon != null) {
                                missingShimmerId = R.id.primary
                                val primary = ViewBindings.findChildViewById<TextView>(shimmerView, R.id.primary)
                                if (primary != null) {
                                    // The casts assume the layout's shimmer container is a
                                    // ConstraintLayout and its root is a FrameLayout; any other
                                    // type throws ClassCastException.
                                    val shimmerBinding = NativeShimmerBinding(
                                        shimmerView as ConstraintLayout,
                                        body,
                                        cta,
                                        icon)
                                    return NativeAdFullBinding(
                                        root as FrameLayout,
                                        nativeAdView,
                                        shimmerBinding)
                                }
                            }
                        }
                    }
                }
                // A missing ID inside the shimmer block is resolved through the shimmer view's
                // resources and reported from here.
                val resourceName = shimmerView.resources.getResourceName(missingShimmerId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

}
