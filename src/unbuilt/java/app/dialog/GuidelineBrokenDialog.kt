package app.dialog

import analytics.AnalyticsLogger
import androidx.appcompat.widget.n_2
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseBindingDialog
import com.jalviren.screen.funny.pranks.R
import config.LayoutVersion
import databinding.GuidelineBrokenBinding
import app.ads3.ConnectivityStatus
import app.tasks.ImageLoader
import viewmodel.AppViewModel

class GuidelineBrokenDialog : BaseBindingDialog<GuidelineBrokenBinding>() {
    override fun onCreateBinding(): GuidelineBrokenBinding =
        GuidelineBrokenBinding.inflate(layoutInflater)

    private val viewModel by viewModels<AppViewModel>()
    var onConfirm: (() -> Unit)? = null

    override fun setupContent() {
        AnalyticsLogger.logEvent(this, "osv_show_dialog_guideline", null)
        // A missing remote value counts as false, so the v1 guideline image is shown.
        val enableHorizontalMode = n_2(14).v("config_enable_horizontal_screen") ?: false
        ImageLoader.loadImage(
            binding.ivGuideline,
            if (enableHorizontalMode) {
                R.drawable.dialog_bg_guideline_broken_v2
            } else {
                R.drawable.dialog_bg_guideline_broken_v1
            }
        )
        // The callback runs before dismissal, so it still sees the dialog attached.
        binding.btnGotIt.setOnClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
        // Each toggle is saved at once, without waiting for the confirm button.
        binding.ckbDoNotShow.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setGuidelineHidden(isChecked)
        }
        // V3 reuses the V1 background here, unlike the other two dialogs, which give V3 its own
        // light styling.
        when (ConnectivityStatus.getLayoutVersion()) {
            LayoutVersion.V1 -> {
                com.bumptech.glide.d_2.m0(R.color.primary_black, binding.root)
            }

            LayoutVersion.V2 -> {
                com.bumptech.glide.d_2.m0(R.color.blue_1, binding.root)
            }

            LayoutVersion.V3 -> {
                com.bumptech.glide.d_2.m0(R.color.primary_black, binding.root)
            }
        }
    }

    companion object {

    }
}
