/*
 * Shows a full-screen native ad for the placement named in the fragment arguments, taken from a
 * precache or loaded on demand, and holds back the close button with countdowns read from that
 * placement's native config. startCountdown picks a MainCountDown, a CloseCountDown or an
 * immediate close button, depending on which delays are set. scheduleAutoClose posts a
 * ScheduledTask once, and the main-looper timeoutHandler runs closeButtonRunnable after 15 s and
 * tickRunnable after 3 s. isAdShown and isAutoCloseScheduled stop the countdown and auto-close
 * from starting twice when both onViewCreated and an OnInterstitialAdDismiss event try to start
 * them. Closing posts OnFullScreenAdDismiss on EventBus and finishes the host activity.
 */
package app.ads

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.veltelix.ads.NativeAdView
import com.veltelix.ads.ads.interf.AutoReleaseHandlerObserver
import com.veltelix.ads.ads.utility.OnFullScreenAdDismiss
import com.veltelix.ads.ads.utility.OnInterstitialAdDismiss
import com.jalviren.screen.funny.pranks.R
import ads.AdConfigStore
import ads.AdItem
import extensions.logScreen
import app.binding.FullscreenNativeBinding
import app.runtime.DispatchTask
import app.tasks.ScheduledTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBindings

class FullscreenAdFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onCreateView; several methods dereference it with !!, so they must run only after the
     * view has been created.
     */
    var nativeAdHolder: FullscreenNativeBinding? = null
    /**
     * Set by startCountdown and cleared on close; callers start the countdown only while it is
     * false.
     */
    var isAdShown = false
    /**
     * Guards scheduleAutoClose so that its task is posted at most once per fragment instance.
     */
    var isAutoCloseScheduled = false

    /**
     * Cancelled and replaced each time startCountdown runs with a positive countdownTime.
     */
    var mainCountDown: MainCountDown? = null
    /**
     * Shared by startRemainingCountdown and delayShowCloseButton; each cancels the previous timer
     * before replacing it.
     */
    var closeCountDown: CloseCountDown? = null

    /**
     * Main-looper handler for closeButtonRunnable and tickRunnable; onDestroy removes the first
     * and onPause the second.
     */
    val timeoutHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Posted 15000 ms after onViewCreated and removed in onDestroy.
     */
    val closeButtonRunnable = DeferredTask(DEFAULT_MODE, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the views by hand: a layout without the nativeAd view fails at once with a
        // NullPointerException that names the resource.
        val root = inflater.inflate(R.layout.fragment_fullscreen_native, container, false)
        val nativeAd = ViewBindings.findChildViewById<View>(root, R.id.nativeAd) as NativeAdView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.nativeAd)
            )
        val binding = FullscreenNativeBinding(root as ConstraintLayout, nativeAd, 0)
        nativeAdHolder = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the showing flag set in onMessageEvent, and unregisters from EventBus to match
        // the register in onViewCreated.
        AdManager.get(requireContext()).adsState.isFullscreenNativeShowing = false
        timeoutHandler.removeCallbacks(closeButtonRunnable)
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        nativeAdHolder!!.nativeAd.setOnCloseButtonReadyListener(NativeSizeListener(this))

        // In single mode the auto-close and countdown start here, without waiting for an
        // OnInterstitialAdDismiss event.
        if (arguments?.getString(BUNDLE_MODE_KEY) == MODE_SINGLE) {
            scheduleAutoClose()
            if (!isAdShown) {
                startCountdown()
            }
        }

        // With no placement id there is nothing to show, so dismissal is announced and the
        // activity finishes before any ad work.
        val placementId = arguments?.getString(BUNDLE_PLACEMENT_KEY) ?: run {
            EventBus.getDefault().post(OnFullScreenAdDismiss())
            isAdShown = false
            activity?.finish()
            return
        }

        val adManager = AdManager.get(requireContext())
        // A usable precache is shown straight into the view; otherwise the ad is loaded with a
        // DispatchTask as the callback.
        val canUsePrecache = adManager.canUsePrecache(placementKey = placementId)
        if (!canUsePrecache) {
            adManager.loadPlacementAd(
                requireContext(), placementId,
                DispatchTask(adManager, this, placementId, 27)
            )
        } else {
            adManager.showNativeAd(this, nativeAdView = nativeAdHolder!!.nativeAd, placementKey = placementId)
        }

        // Already called above in single mode; scheduleAutoClose posts its task only once.
        scheduleAutoClose()

        // Both timers start here in every mode.
        timeoutHandler.postDelayed(closeButtonRunnable, 15000L)
        // Removed in onPause and posted again in onResume.
        timeoutHandler.postDelayed(tickRunnable, 3000L)

        requireContext().logScreen("FullscreenAdFragment")
    }

    override fun onResume() {
        super.onResume()
        // Removing first leaves a single pending tick; on first start onViewCreated and onResume
        // both post, and only the one from 3000 ms after resume remains.
        timeoutHandler.removeCallbacks(tickRunnable)
        timeoutHandler.postDelayed(tickRunnable, 3000L)
        // Every resume also shows an interstitial if AdManager has one ready.
        AdManager.get(requireContext()).showInterstitialIfReady(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        timeoutHandler.removeCallbacks(tickRunnable)
    }

    /**
     * Posts a ScheduledTask after countdownReload seconds plus 100 ms, e.g. 5 gives 5100 ms. Zero,
     * a negative value or a missing config posts nothing; once posted, later calls post nothing.
     */
    fun scheduleAutoClose() {
        val placementId = arguments?.getString(BUNDLE_PLACEMENT_KEY) ?: return
        val ctx = context ?: return
        val config = AdConfigStore.getInstance(ctx).getConfig()?.adItems?.get(placementId)
        val native = config?.nativeConfig
        val delay = native?.countdownReload ?: 0
        // Passed to ScheduledTask; -1 when the config has no delayTime.
        val toastText = native?.delayTime ?: -1

        if (delay > 0 && !isAutoCloseScheduled) {
            isAutoCloseScheduled = true
            // Handler() uses the calling thread's looper; the callers here are a lifecycle
            // callback and a MAIN-mode subscriber, both on the main thread.
            val handler = Handler()
            handler.postDelayed(ScheduledTask(toastText, this, 4), 100 + (delay * 1000L))
            lifecycle.addObserver(AutoReleaseHandlerObserver(handler))
        }
    }

    override fun onClick(v: View?) {
        // Only imageClose is handled; showCloseButtonImmediately attaches this listener to it.
        if (v?.id == R.id.imageClose) {
            EventBus.getDefault().post(OnFullScreenAdDismiss())
            isAdShown = false
            activity?.finish()
            // Any exception from showing the interstitial is printed and swallowed, so the close
            // itself still completes; a null activity skips this step through the return.
            try {
                AdManager.get(requireContext()).showInterstitialIfReady(activity ?: return)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Picks the first stage from the config. For example, countdownTime 5 starts a MainCountDown
     * of (5+1)*1000 = 6000 ms and hands it delayTime and delayShowCloseReloadButton. With
     * countdownTime 0 and delayTime 3, the remaining countdown starts. With both unset and
     * delayShowCloseReloadButton 0, the delayed close path runs. With all three unset (-1),
     * nothing starts.
     */
    fun startCountdown() {
        if (!isDetached && context != null) {
            // Marked shown before the config lookup, so even a missing config stops later callers
            // from starting again.
            if (!isAdShown) isAdShown = true

            val config = getPlacementConfig() ?: return
            val native = config.nativeConfig
            val mainDelay = native?.countdownTime ?: -1
            val closeDelay = native?.delayTime ?: -1
            val reloadDelay = native?.delayShowCloseReloadButton ?: -1

            if (mainDelay > 0) {
                mainCountDown?.cancel()
                mainCountDown = MainCountDown(this, closeDelay, reloadDelay, (mainDelay + 1L) * 1000L)
                mainCountDown?.start()
            } else if (closeDelay > -1) {
                startRemainingCountdown()
            } else if (reloadDelay > -1) {
                delayShowCloseButton()
            }
        }
    }

    fun startRemainingCountdown() {
        if (!isDetached && context != null) {
            val config = getPlacementConfig()?.nativeConfig
            // A missing config or a delayTime of 0 or less shows the close button now; delayTime 4
            // instead runs a 4000 ms CloseCountDown while imageClose stays hidden.
            if (config == null || config.delayTime <= 0L) {
                showCloseButtonImmediately()
                return
            }

            closeCountDown?.cancel()
            nativeAdHolder?.nativeAd?.findViewById<View>(R.id.imageClose)?.visibility = View.INVISIBLE

            closeCountDown = CloseCountDown(this, config.delayTime * 1000L, COMMAND_REMAINING_COUNTDOWN)
            closeCountDown?.start()

            // tvRemaining becomes GONE and frees its space, while the other views stay INVISIBLE
            // and keep their layout size.
            nativeAdHolder!!.nativeAd.findViewById<View>(R.id.tvCountDown)?.visibility = View.INVISIBLE
            nativeAdHolder?.nativeAd?.findViewById<View>(R.id.tvRemaining)?.visibility = View.GONE
            nativeAdHolder?.nativeAd?.findViewById<View>(R.id.layoutRemaining)?.visibility = View.INVISIBLE
        }
    }

    fun delayShowCloseButton() {
        if (!isDetached && context != null) {
            val config = getPlacementConfig()
            // -1 means unset; 0 still runs a zero-length CloseCountDown instead of showing the
            // button directly.
            val reloadDelay = config?.nativeConfig?.delayShowCloseReloadButton ?: -1
            Log.d("FSN_SHOW_CLOSE_BUTTON::", "delayToShowCloseButtonReload: $reloadDelay")

            if (reloadDelay > -1) {
                closeCountDown?.cancel()
                nativeAdHolder?.nativeAd?.findViewById<View>(R.id.imageClose)?.visibility = View.INVISIBLE
                nativeAdHolder?.nativeAd?.findViewById<View>(R.id.overlayButton)?.visibility = View.INVISIBLE

                closeCountDown = CloseCountDown(this, reloadDelay * 1000L, COMMAND_MAIN_COUNTDOWN)

                nativeAdHolder!!.nativeAd.findViewById<View>(R.id.tvCountDown)?.visibility = View.INVISIBLE
                closeCountDown?.start()
            } else {
                showCloseButtonImmediately()
            }
        }
    }

    /**
     * End point of startRemainingCountdown and delayShowCloseButton when no wait is configured:
     * wires the click, shows imageClose and overlayButton, and hides the countdown text.
     */
    fun showCloseButtonImmediately() {
        Log.d("FSN_SHOW_CLOSE_BUTTON::", "showCloseButtonV2: ")
        nativeAdHolder?.nativeAd?.findViewById<View>(R.id.imageClose)?.setOnClickListener(this)
        nativeAdHolder?.nativeAd?.findViewById<View>(R.id.tvCountDown)?.visibility = View.INVISIBLE
        nativeAdHolder?.nativeAd?.findViewById<View>(R.id.imageClose)?.visibility = View.VISIBLE
        nativeAdHolder?.nativeAd?.findViewById<View>(R.id.overlayButton)?.visibility = View.VISIBLE
    }

    /**
     * After an interstitial closes, marks the fullscreen native as showing and starts the
     * auto-close and countdown if they have not started yet; with a null context it does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OnInterstitialAdDismiss?) {
        context?.let {
            AdManager.get(it).adsState.isFullscreenNativeShowing = true
            scheduleAutoClose()
            if (!isAdShown) {
                startCountdown()
            }
        }
    }

    /**
     * Posted 3000 ms after onViewCreated and again on every resume, and removed in onPause.
     */
    val tickRunnable = DeferredTask(COMMAND_REMAINING_COUNTDOWN, this)

    /**
     * Returns null when the store has no config, the arguments lack a placement, or the placement
     * has no entry; uses requireContext, so callers check context first.
     */
    fun getPlacementConfig(): AdItem? {
        val config = AdConfigStore.getInstance(requireContext()).getConfig() ?: return null
        val placementId = arguments?.getString(BUNDLE_PLACEMENT_KEY) ?: return null
        return config.adItems?.get(placementId)
    }

    /**
     * The key strings and the single_mode value must match the ones FullscreenNativeLauncher
     * writes into the intent extras.
     */
    companion object {
        private const val COMMAND_MAIN_COUNTDOWN = 0
        private const val COMMAND_REMAINING_COUNTDOWN = 1
        private const val DEFAULT_MODE = 0
        private const val BUNDLE_PLACEMENT_KEY = "BUNDLE_PLACEMENT_KEY"
        private const val BUNDLE_MODE_KEY = "BUNDLE_MODE_KEY"
        private const val MODE_SINGLE = "single_mode"
    }
}
