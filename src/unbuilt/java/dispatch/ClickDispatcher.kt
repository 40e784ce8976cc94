/*
 * Sends a dialog button click to one of three handlers, chosen by the fixed integer kind. The two
 * untyped fields are cast to whatever that handler expects, so a kind paired with payloads of
 * other types throws ClassCastException when the click arrives.
 */
package dispatch

import android.app.Activity
import android.content.DialogInterface
import android.webkit.GeolocationPermissions
import com.bumptech.glide.d_2
import com.inmobi.media.Ua
import app.update.ForceUpdateInfo

/**
 * Dialog click listener whose action is selected by [kind].
 */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // Kinds 0 and 1 pass the same callback and string, plus the dialog and button index,
            // and differ only in which Ua method receives them. Every other kind, for example 7,
            // reaches the final branch.
            0 -> Ua.a(
                first as GeolocationPermissions.Callback,
                second as String,
                dialog,
                which
            )
            1 -> Ua.b(
                first as GeolocationPermissions.Callback,
                second as String,
                dialog,
                which
            )
            else -> d_2.N(
                first as Activity,
                (second as ForceUpdateInfo).packageName
            )
        }
    }
}
