/*
 * Handles two callbacks from MainActivity, and kind chooses which one runs. Kind 0 logs a
 * permission success, reads a BrokenScreen parcel from the activity's launch intent and, if one is
 * there, navigates to the play screen with slide animations built by LambdaDispatcher(0). Any
 * other kind expects a BrokenRemoveType argument, logs the tap, cancels the overlay notification
 * and pops the back stack to a screen chosen by the type's ordinal.
 */
package app.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import config.BrokenRemoveType
import analytics.EventLogger
import com.jalviren.screen.funny.pranks.MainActivity
import com.jalviren.screen.funny.pranks.service.BrokenOverlayService
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import app.fragment.callback.PlayBrokenFragmentArgs
import extensions.FragmentHelper

/**
 * Callbacks of [MainActivity]: [kind] 0 handles a granted permission,
 * any other value handles a tap on the notification action.
 */
class ActivityCallback(
    val activity: MainActivity,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        // screen stays null when the intent, its extras or the parcel is missing, and then no
        // navigation happens.
        var screen: BrokenScreen? = null
        when (kind) {
            0 -> {
                // Exceptions from reading the intent or navigating are printed and swallowed, so
                // kind 0 always returns Unit.
                try {
                    EventLogger.logEvent(activity, "event_request_permission_success")
                    val intent: Intent? = activity.getIntent()
                    if (intent != null) {
                        val extras: Bundle? = intent.getExtras()
                        if (extras != null) {
                            screen = extras.getParcelable("extra_broken_item_permission")
                        }
                    }
                    if (screen != null) {
                        val args: Bundle = PlayBrokenFragmentArgs(screen).toBundle()
                        activity.findNavController(R.id.navHostFragment)
                            .navigate(R.id.playBrokenFragment, args, navOptions { LambdaDispatcher(0)(this) })
                    }
                } catch (exception: java.lang.Exception) {
                    exception.printStackTrace()
                }
            }
            else -> {
                // This branch has no try block, so an argument that is not a BrokenRemoveType
                // throws ClassCastException out of invoke.
                val removeType: BrokenRemoveType = p1 as BrokenRemoveType
                val applicationContext: Context = activity.getApplicationContext()
                EventLogger.logEvent(applicationContext, "event_click_turn_off_notification")
                // The overlay service's notification (null tag) is cancelled before branching, so
                // every remove type dismisses it.
                (activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(null, BrokenOverlayService.NOTIFICATION_ID)
                // Branching on ordinal ties each screen to the declaration order of
                // BrokenRemoveType, so reordering the enum changes where each type returns to.
                when (removeType.ordinal) {
                    0 -> {
                        // Ordinal 0 restarts the flow: it pops to the start screen, stops the
                        // overlay service and posts true to startRequested for the main view model
                        // to observe.
                        FragmentHelper.popBackTo(activity, R.id.startFragment)
                        activity.stopService(Intent(activity, BrokenOverlayService::class.java))
                        activity.mainViewModel.startRequested.post(true)
                    }
                    1 -> {
                        FragmentHelper.popBackTo(activity, R.id.brokenDetailsFragment)
                    }
                    2 -> {
                        FragmentHelper.popBackTo(activity, R.id.removeBrokenScreen)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return Unit
    }
}
