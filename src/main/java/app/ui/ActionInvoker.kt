/*
 * Runs one of four UI actions chosen by kind, casting owner and arg to the types that action
 * needs. The creator must pair each kind with matching objects, or the cast throws
 * ClassCastException. Kind 0 opens the overlay-permission settings and starts PermissionService,
 * kind 1 opens a broken screen, kind 2 opens an electric effect, and any other kind reveals a
 * preview image.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import app.dispatch.CallbackRunnable
import app.util.IntentHelper
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import com.jalviren.screen.funny.pranks.data.model.Electric
import com.jalviren.screen.funny.pranks.service.PermissionService
import com.jalviren.screen.funny.pranks.ui.fragment.BrokenDetailV2Fragment
import com.jalviren.screen.funny.pranks.ui.fragment.ElectricsDetailFragment
import dispatch.ImpressionComponent
import extensions.FragmentHelper
import views.PreviewLoader

class ActionInvoker(
    val kind: Int,
    val owner: Any?,
    val arg: Any?,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = owner as Fragment
                val screen = arg as BrokenScreen?
                val activity = fragment.activity
                // A detached fragment has no activity, so nothing happens in that case. Otherwise
                // settings open first, then the service starts, and CallbackRunnable 26 runs 500
                // ms later on the current thread's looper.
                if (activity != null) {
                    activity.startActivity(
                        Intent(
                            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + activity.packageName)
                        )
                    )
                    val intent = Intent(activity, PermissionService::class.java)
                    if (screen != null) {
                        // The screen extra is added only for a non-null arg, so the service can
                        // start without it.
                        IntentHelper.putExtraCompat(intent, "extra_broken_item_permission", screen)
                    }
                    activity.startService(intent)
                    Handler().postDelayed(CallbackRunnable(26, fragment, activity), 500L)
                }
            }
            1 -> {
                val fragment = owner as BrokenDetailV2Fragment
                val screen = arg as BrokenScreen?
                FragmentHelper.openBrokenScreen(fragment, screen, fragment.brokenMode)
            }
            2 -> {
                val fragment = owner as ElectricsDetailFragment
                // Unlike kinds 0 and 1, arg is cast to a non-null Electric here, so a null arg
                // throws.
                fragment.openElectricEffect(arg as Electric)
            }
            else -> {
                val loader = owner as PreviewLoader
                val onShown = arg as Function0<*>
                loader.imageView?.visibility = View.VISIBLE
                // The ImpressionComponent wrapping onShown is queued on the container and runs
                // after this method returns. isPending is cleared before that queued work runs.
                loader.container.post(ImpressionComponent(2, onShown))
                loader.isPending = false
            }
        }
    }
}
