/*
 * Explains a permission request using the app name in the description text. OK dismisses and runs
 * the caller's onDismiss callback. Cancel only dismisses. The background and text colours follow
 * the remotely configured layout version.
 */
package app.dialog

import config.ConfigFlags
import config.LayoutVersion
import com.jalviren.screen.funny.pranks.R
import extensions.setTextColorRes
import extensions.setBackgroundColorRes
import databinding.PermissionRequestBinding
import extensions.FragmentHelper
import app.ui.fragment.BaseBindingDialog

class PermissionRequestDialog : BaseBindingDialog<PermissionRequestBinding>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Invoked only from OK, after dismiss(); Cancel deliberately leaves it uncalled so the caller
     * can tell the choices apart.
     */
    var onDismiss: (() -> Unit)? = null

    override fun createBinding(): PermissionRequestBinding {
        return PermissionRequestBinding.inflate(layoutInflater)
    }

    override fun setupView() {
        FragmentHelper.logEvent(this, "osv_dialog_request_permission", null)
        val mBinding = binding
        // With no context the whole expression is null, and the description text is cleared.
        mBinding.textDesPermission.text =
            this.context?.getString(R.string.des_permission_dialog, context?.getString(R.string.app_name))
        mBinding.tvOk.setOnClickListener {
            dismiss()
            onDismiss?.invoke()
        }

        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }

        // Colors depend on the remotely configured layout version, V1 when unknown
        val layoutVersion = ConfigFlags().getString("config_layout_version")
        val version = LayoutVersion.entries.firstOrNull { it.version == layoutVersion }
            ?: LayoutVersion.V1

        when (version) {
            LayoutVersion.V1 -> mBinding.root.setBackgroundColorRes(R.color.primary_black)
            LayoutVersion.V2 -> mBinding.root.setBackgroundColorRes(R.color.blue_1)
            // V3 uses a white background, so the darker text colours keep the labels readable.
            LayoutVersion.V3 -> {
                mBinding.root.setBackgroundColorRes(R.color.white)
                mBinding.textDesPermission.setTextColorRes(R.color.black80)
                mBinding.tvCancel.setTextColorRes(R.color.black_40)
            }
        }
    }
}
