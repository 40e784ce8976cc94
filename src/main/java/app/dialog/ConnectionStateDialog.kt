/*
 * Shows a dialog that cannot be cancelled while the device has no network, logs that it was shown,
 * and styles its background, texts and image from a layout version read from a remote string flag.
 * Its settings button opens Wi-Fi settings and closes the dialog. When the user comes back,
 * onResume checks the network again and closes the dialog if a connection is now available.
 */
package app.dialog

import extensions.FragmentHelper
import android.content.Intent
import android.provider.Settings
import config.ConfigFlags
import app.ui.fragment.BaseBindingDialog
import app.util.NetworkUtils
import com.jalviren.screen.funny.pranks.R
import config.LayoutVersion
import databinding.ConnectionStateBinding
import extensions.loadDrawable
import extensions.setBackgroundColorRes
import extensions.setTextColorRes

class ConnectionStateDialog : BaseBindingDialog<ConnectionStateBinding>() {
    override fun createBinding(): ConnectionStateBinding =
        ConnectionStateBinding.inflate(layoutInflater)

    override fun setupView() {
        FragmentHelper.logEvent(this, "osv_connection_dialog", null)
        // Back presses and outside taps do nothing, so the settings button and the network check
        // in onResume are the shown ways to close it.
        isCancelable = false
        binding.btnGotoSetting.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
            // Allowing state loss avoids an exception if the host has already saved its state
            // while the settings screen takes over.
            dismissAllowingStateLoss()
        }
        when (LayoutVersion.from(ConfigFlags().getString("config_layout_version"))) {
            LayoutVersion.V1 -> {
                binding.root.setBackgroundColorRes(R.color.primary_black)
            }

            LayoutVersion.V2 -> {
                binding.root.setBackgroundColorRes(R.color.blue_1)
            }

            // V3 is the light variant: besides the white background it recolors both texts and
            // restyles the button and image, which V1 and V2 leave as inflated.
            LayoutVersion.V3 -> {
                binding.root.setBackgroundColorRes(R.color.white)
                binding.tvTitlePermission.setTextColorRes(R.color.black70)
                binding.tvGuideline.setTextColorRes(R.color.black80)
                binding.btnGotoSetting.setTextColorRes(R.color.white)
                binding.btnGotoSetting.setBackgroundResource(R.drawable.btn_start_v3)
                binding.ivGuideline.loadDrawable(R.drawable.ic_no_internet_v3)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        val context = this.context
        // Closes itself once the connection check passes on return
        if (context != null && NetworkUtils.isNetworkAvailable(context)) {
            dialog?.dismiss()
        }
    }

    companion object {
        var instance: ConnectionStateDialog? = null
    }
}
