/*
 * Reacts to connectivity broadcasts by toggling one shared ConnectionStateDialog on the hosting
 * activity. When the network is available, it starts a ConfigFlags fetch wrapped in
 * ActivityInitTask and DispatchTask, then dismisses the dialog. When it is not, it shows the
 * dialog under a fixed fragment tag unless one is already attached. The dialog instance is created
 * lazily and reused across broadcasts, and any exception is printed and swallowed.
 */
package connectionstate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import config.ConfigFlags
import app.ads.ActivityInitTask
import app.dialog.ConnectionStateDialog
import app.dispatch.DispatchTask
import app.util.NetworkUtils
import com.jalviren.screen.funny.pranks.MainActivity

class ConnectionStateReceiver(activity: MainActivity) : BroadcastReceiver() {

    val activity: AppCompatActivity = activity

    override fun onReceive(context: Context?, intent: Intent) {
        try {
            context?.run {
                // The instance lives on ConnectionStateDialog, so it survives across receiver
                // calls and receivers.
                if (ConnectionStateDialog.instance == null) {
                    ConnectionStateDialog.instance = ConnectionStateDialog()
                }

                val dialog = ConnectionStateDialog.instance!!

                if (NetworkUtils.isNetworkAvailable(this)) {
                    ConfigFlags().fetch(
                        ActivityInitTask(
                            activity,
                            DispatchTask(this@ConnectionStateReceiver, 27)
                        )
                    )

                    dialog.dialog?.dismiss()
                } else {
                    // The tag lookup also catches a dialog the fragment manager holds under this
                    // tag that is not the shared instance.
                    val fragment =
                        activity.supportFragmentManager.findFragmentByTag("DialogConnectionStateBinding") as? ConnectionStateDialog

                    // Show the dialog only once, when it is not attached yet
                    if (!dialog.isAdded && fragment == null) {
                        dialog.show(
                            activity.supportFragmentManager,
                            "DialogConnectionStateBinding"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val defaultState: Int = 0
    }
}
