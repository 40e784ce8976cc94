/*
 * Gives fragments short receiver-style calls for logging, navigation, back handling, ads, dialogs
 * and the broken-screen overlay. Most of them simply pass this fragment on to FragmentHelper's
 * matching member, so the behaviour lives there. The toolbar back hook and the screen-view log are
 * done here directly.
 */
package extensions

import analytics.EventLogger
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.BrokenMode
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import com.veltelix.ads.NativeAdView

// The extension-call forms of the FragmentHelper members, for use inside a fragment.

fun Fragment.logEvent(eventName: String, params: Map<String, String>? = null) =
    FragmentHelper.logEvent(this, eventName, params)

/**
 * Navigates with this fragment's own NavController. args defaults to null, so by default the
 * destination gets no bundle.
 */
fun Fragment.navigate(destId: Int, args: Bundle? = null) = FragmentHelper.navigate(this, destId, args)

fun Fragment.handleBackPressed(onBack: () -> Unit) = FragmentHelper.handleBackPressed(this, onBack)

/** The navigation (back) icon of the screen's toolbar runs [onClick]. */
fun Fragment.setupToolbarBack(onClick: () -> Unit) {
    // Uses requireView, so it must run after the fragment has a view. A layout without a toolbar
    // id is skipped silently by the safe call.
    requireView().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { onClick() }
}

fun Fragment.showFullAd(placement: String, onDone: Runnable) = FragmentHelper.showFullAd(this, placement, onDone)

fun Fragment.bindAds(bannerPlacement: String, nativePlacement: String, banner: ViewGroup, nativeView: NativeAdView) =
    FragmentHelper.bindAds(this, bannerPlacement, nativePlacement, banner, nativeView)

fun Fragment.bindCl(placement: String, nativeView: NativeAdView) = FragmentHelper.bindCl(this, placement, nativeView)

fun Fragment.showDialog(dialog: DialogFragment, tag: String) = FragmentHelper.showDialog(this, dialog, tag)

fun Fragment.requestOverlayPermission(screen: BrokenScreen?) = FragmentHelper.requestOverlayPermission(this, screen)

fun Fragment.openBrokenScreen(screen: BrokenScreen?, mode: BrokenMode) = FragmentHelper.openBrokenScreen(this, screen, mode)

fun Fragment.applyDefaultScreen() = FragmentHelper.applyDefaultScreen(this)

/** Logs a "screen_view" event for [screenName]. */
fun Context.logScreen(screenName: String) {
    // The same string fills both screen_name and screen_class, so the two can never differ in the
    // logged event.
    EventLogger.logEvent(this, "screen_view", mapOf("screen_name" to screenName, "screen_class" to screenName))
}
