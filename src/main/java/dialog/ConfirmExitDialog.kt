/*
 * Asks the user to confirm leaving the app. The dialog has no title bar and sends both text
 * buttons to its own onClick. Confirm finishes the activity together with the activities below it
 * in the task that share its affinity.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jalviren.screen.funny.pranks.R

class ConfirmExitDialog(activity: FragmentActivity) : Dialog(activity), View.OnClickListener {

    val activity: Activity = activity

    companion object {
        const val UNSET = 0
    }

    override fun onClick(v: View?) {
        when {
            // A null view or any other id falls through and does nothing.
            v != null && v.id == R.id.textCancel -> {
                dismiss()
            }
            v != null && v.id == R.id.textConfirm -> {
                activity.finishAffinity()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.app_confirm_exit_dialog)

        // Both buttons must exist in the layout, since !! throws otherwise; the ad view is
        // optional and is only hidden when found.
        findViewById<TextView>(R.id.textCancel)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.textConfirm)!!.setOnClickListener(this)
        findViewById<View>(R.id.nativeAdView)?.visibility = View.GONE
    }

}
