package extensions

import analytics.EventLogger
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import ads.AdShowHelper
import ads.PlacementInterstitials
import app.dialog.PermissionRequestDialog
import app.ui.ActionInvoker
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.BrokenMode
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import com.jalviren.screen.funny.pranks.extension.stopSoundFromClient
import com.jalviren.screen.funny.pranks.service.BrokenOverlayService
import com.veltelix.ads.NativeAdView

/**
 * The helpers the screens share for events, navigation, ads, dialogs and the broken-screen prank.
 * Every member takes the calling fragment (or activity) first; the extension forms in this package
 * (`logEvent(...)`, `navigate(...)`, `bindAds(...)`, ...) call these.
 */
object FragmentHelper {

    /** Extra keys of the intent that starts [BrokenOverlayService]. */
    const val EXTRA_BROKEN_SCREEN = "extra_broken_screen"
    /**
     * The mode travels as its enum name, so renaming a BrokenMode constant changes what the
     * service reads back.
     */
    const val EXTRA_BROKEN_MODE = "extra_broken_mode"

    // ---- Events ----

    /** Logs through [EventLogger]; a fragment that is no longer attached logs nothing. */
    @JvmStatic
    fun logEvent(fragment: Fragment, eventName: String, params: Map<String, String>?) {
        // A detached fragment has no context, so the event is dropped rather than logged.
        val context = fragment.context ?: return
        EventLogger.logEvent(context, eventName, params)
    }

    // ---- Navigation (the NavController of the fragment's NavHostFragment) ----

    @JvmStatic
    fun navigate(fragment: Fragment, destId: Int, args: Bundle?) {
        fragment.findNavController().navigate(destId, args)
    }

    @JvmStatic
    fun navigateUp(fragment: Fragment) {
        fragment.findNavController().navigateUp()
    }

    @JvmStatic
    fun popBack(fragment: Fragment) {
        fragment.findNavController().popBackStack()
    }

    /** Pops back to [destId] when it is on the back stack, otherwise navigates to it. */
    @JvmStatic
    fun popBackTo(fragment: Fragment, destId: Int) = popBackTo(fragment.findNavController(), destId)

    /** Same as [popBackTo] for the activity's own nav host. */
    @JvmStatic
    fun popBackTo(activity: FragmentActivity, destId: Int) = popBackTo(activity.findNavController(R.id.navHostFragment), destId)

    private fun popBackTo(navController: NavController, destId: Int) {
        // popBackStack(destId, false) keeps destId on top. It returns false when destId is not on
        // the stack, and only then is a new entry pushed.
        if (!navController.popBackStack(destId, false)) navController.navigate(destId)
    }

    /**
     * Back presses go to [onBack] while the fragment's view lives; without one, back navigates up.
     */
    @JvmStatic
    fun handleBackPressed(fragment: Fragment, onBack: (() -> Unit)?) {
        // Each call adds another callback, and the one added last gets back presses first. The
        // callback is removed when the fragment's view is destroyed.
        fragment.requireActivity().onBackPressedDispatcher.addCallback(
            fragment.viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // At the start destination navigateUp() does nothing, and since this callback
                    // takes the press, the activity does not close.
                    if (onBack != null) onBack() else fragment.findNavController().navigateUp()
                }
            }
        )
    }

    /** Calls [onResult] each time a result is set for this fragment's class name as request key. */
    @JvmStatic
    fun setResultListener(fragment: Fragment, onResult: () -> Unit) {
        // The sender must use the same key, for example
        // setFragmentResult(SomeFragment::class.java.name, bundle). A new listener for that key
        // replaces the old one, and it stops when the view is destroyed.
        fragment.parentFragmentManager.setFragmentResultListener(
            fragment.javaClass.name, fragment.viewLifecycleOwner
        ) { _, _ -> onResult() }
    }

    /** Runs [block] after the views now queued for layout, on the main thread. */
    @JvmStatic
    fun scheduleFor(fragment: Fragment, block: () -> Unit) {
        // requireView() throws if called before the view exists or after it is destroyed.
        fragment.requireView().post { block() }
    }

    // ---- Window and dialogs ----

    @JvmStatic
    fun setStatusBarColor(fragment: Fragment, colorRes: Int) {
        val activity = fragment.activity ?: return
        activity.window.statusBarColor = activity.getColor(colorRes)
    }

    @JvmStatic
    fun showDialog(fragment: Fragment, dialog: DialogFragment, tag: String) {
        // Shown in the child manager, so the dialog belongs to this fragment. show() throws if the
        // state has already been saved.
        dialog.show(fragment.childFragmentManager, tag)
    }

    @JvmStatic
    fun showLoading(fragment: Fragment, message: String) {
        val context = fragment.context ?: return
        // This is only a short toast; nothing dismisses it or blocks the screen.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** The preference key under which a per-screen flag (such as "rating sheet shown") is stored. */
    @JvmStatic
    fun screenKey(fragment: Fragment): String = "rate_shown_" + fragment.javaClass.simpleName

    // ---- Ads (the ad layer does the work) ----

    /** Shows the interstitial of [placement] (if one is ready), then runs [onDone]. */
    @JvmStatic
    fun showFullAd(fragment: Fragment, placement: String, onDone: Runnable) {
        val activity = fragment.activity ?: return
        // onDone is not run when the fragment has no activity.
        PlacementInterstitials.showInterstitial(activity, placement) { onDone.run() }
    }

    /** Loads the banner of [bannerPlacement] into [banner] and shows the native of [nativePlacement] in [nativeView]. */
    @JvmStatic
    fun bindAds(fragment: Fragment, bannerPlacement: String, nativePlacement: String, banner: ViewGroup, nativeView: NativeAdView) {
        val activity = fragment.activity ?: return
        val adShowHelper = AdShowHelper.getInstance(activity)
        // The banner is loaded with no callback, so its result is not reported here.
        adShowHelper.loadAndShowBanner(activity, banner, bannerPlacement, null)
        adShowHelper.showNative(fragment, nativePlacement, nativeView)
    }

    /** Shows the native ad of [placement] in [nativeView]. */
    @JvmStatic
    fun bindCl(fragment: Fragment, placement: String, nativeView: NativeAdView) {
        val activity = fragment.activity ?: return
        AdShowHelper.getInstance(activity).showNative(fragment, placement, nativeView)
    }

    // ---- The broken-screen prank ----

    /**
     * True while a broken screen is running, which is while its notification is shown; on launch the
     * app then offers to remove the effect instead of opening the start screen.
     */
    @JvmStatic
    fun shouldShowRemoveEffect(fragment: Fragment): Boolean {
        // A detached fragment reports false.
        val context = fragment.context ?: return false
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Only the notification id is compared; the tag is not.
        return manager.activeNotifications.any { it.id == BrokenOverlayService.NOTIFICATION_ID }
    }

    /** Asks for the draw-over-other-apps permission, then opens its system settings page. */
    @JvmStatic
    fun requestOverlayPermission(fragment: Fragment, screen: BrokenScreen?) {
        val dialog = PermissionRequestDialog()
        // The dismiss action is set before the dialog is shown, so it is in place whenever the
        // dialog closes.
        dialog.onDismiss = ActionInvoker(0, fragment, screen)
        showDialog(fragment, dialog, "PermissionRequestDialog")
    }

    /** Starts [screen] over the other apps in [mode] (needs the overlay permission). */
    @JvmStatic
    fun openBrokenScreen(fragment: Fragment, screen: BrokenScreen?, mode: BrokenMode) {
        val context = fragment.context ?: return
        // A null screen starts nothing.
        if (screen == null) return
        val intent = Intent(context, BrokenOverlayService::class.java)
        intent.putExtra(EXTRA_BROKEN_SCREEN, screen)
        // Sent as the enum name, so the service can get the constant back by name.
        intent.putExtra(EXTRA_BROKEN_MODE, mode.name)
        context.startService(intent)
    }

    /** The default item (id 0) is the plain, unbroken screen: applying it stops a running broken screen. */
    @JvmStatic
    fun applyDefaultScreen(fragment: Fragment) {
        // A detached fragment stops nothing.
        stopSoundFromClient(fragment.context ?: return)
    }
}
