/*
 * Shows a guideline dialog whose image depends on a remote boolean flag for horizontal screen mode
 * and whose background color depends on the current layout version. Confirming runs the caller's
 * optional onConfirm callback before dismissing. Toggling the do-not-show checkbox writes each new
 * state straight to the shared AppViewModel.
 */
package app.dialog

import extensions.FragmentHelper
import config.ConfigFlags
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.fragment.BaseBindingDialog
import com.jalviren.screen.funny.pranks.R
import config.LayoutVersion
import databinding.GuidelineBrokenBinding
import config.currentLayoutVersion
import extensions.loadDrawable
import viewmodel.AppViewModel
import extensions.setBackgroundColorRes

class GuidelineBrokenDialog : BaseBindingDialog<GuidelineBrokenBinding>() {
    override fun createBinding(): GuidelineBrokenBinding =
        GuidelineBrokenBinding.inflate(layoutInflater)

    private val viewModel by viewModel<AppViewModel>()
    /**
     * The caller sets this before showing the dialog; if it is left null, the button only
     * dismisses.
     */
    var onConfirm: (() -> Unit)? = null

    override fun setupView() {
        FragmentHelper.logEvent(this, "osv_show_dialog_guideline", null)
        // A missing flag value counts as false, so the v1 image is the fallback.
        val enableHorizontalMode = ConfigFlags().getBoolean("config_enable_horizontal_screen") ?: false
        binding.ivGuideline.loadDrawable(
            if (enableHorizontalMode) {
                R.drawable.dialog_bg_guideline_broken_v2
            } else {
                R.drawable.dialog_bg_guideline_broken_v1
            }
        )
        binding.btnGotIt.setOnClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
        binding.ckbDoNotShow.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setGuidelineHidden(isChecked)
        }
        when (currentLayoutVersion()) {
            LayoutVersion.V1 -> {
                binding.root.setBackgroundColorRes(R.color.primary_black)
            }

            LayoutVersion.V2 -> {
                binding.root.setBackgroundColorRes(R.color.blue_1)
            }

            // Here V3 uses the same dark background as V1, not a light one.
            LayoutVersion.V3 -> {
                binding.root.setBackgroundColorRes(R.color.primary_black)
            }
        }
    }

    companion object {

    }
}
