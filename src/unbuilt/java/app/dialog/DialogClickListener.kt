/*
 * Routes a dialog button click to one of three handlers, chosen by the type fixed at construction;
 * each branch casts the stored target to the class it expects, so a mismatched pair fails with
 * ClassCastException.
 */
package app.dialog

import android.app.Activity
import android.content.DialogInterface
import com.bumptech.glide.d_2
import com.facebook.login.DeviceAuthDialog
import com.vungle.ads.internal.presenter.z_2

// The type selects which of the merged click handlers runs.
class DialogClickListener (private val target: Any,
                           private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val activity = target as Activity
                d_2.N(activity, activity.packageName)
            }
            // The view returned by e(false) replaces the dialog's content only when a dialog is
            // showing; l runs only when k is non-null.
            1 -> {
                val authDialog = target as DeviceAuthDialog
                val contentView = authDialog.e(false)
                val shownDialog = authDialog.getDialog()
                if (shownDialog != null) {
                    shownDialog.setContentView(contentView)
                }
                val request = authDialog.k
                if (request != null) {
                    authDialog.l(request)
                }
            }
            else -> {
                // Any type other than 0 or 1 lands here and forwards the clicked dialog and button
                // index unchanged.
                val outerClass = target as z_2
                z_2.a(outerClass, dialog, which)
            }
        }
    }
}
