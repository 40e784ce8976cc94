package app.dialog

import analytics.AnalyticsLogger
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import androidx.fragment.app.viewModels
import app.ui.fragment.BaseBindingDialog
import com.jalviren.screen.funny.pranks.R
import compat.ResourceColors
import config.BrokenRemoveType
import config.LayoutVersion
import databinding.GuidelineBrokenV1Binding
import app.ads3.ConnectivityStatus
import app.tasks.ImageLoader
import unnamed.HashHelper
import viewmodel.AppViewModel

class GuidelineBrokenV1Dialog : BaseBindingDialog<GuidelineBrokenV1Binding>() {
    override fun onCreateBinding(): GuidelineBrokenV1Binding =
        GuidelineBrokenV1Binding.inflate(layoutInflater)

    private val viewModel by viewModels<AppViewModel>()
    var onConfirm: (() -> Unit)? = null

    override fun setupContent() {
        AnalyticsLogger.logEvent(this, "osv_show_dialog_guideline", null)
        // The box is filled in before its listener is attached, so setting the saved value does
        // not write it back.
        binding.ckbDoNotShow.isChecked = viewModel.isGuidelineHidden()
        // The run block lets a missing context in the V3 branch skip the guideline content below
        // while the button and checkbox listeners are still set.
        run {
            when (ConnectivityStatus.getLayoutVersion()) {
                LayoutVersion.V1 -> {
                    com.bumptech.glide.d_2.m0(R.color.primary_black, binding.root)
                }

                LayoutVersion.V2 -> {
                    com.bumptech.glide.d_2.m0(R.color.blue_1, binding.root)
                }

                LayoutVersion.V3 -> {
                    com.bumptech.glide.d_2.m0(R.color.white, binding.root)
                    com.bumptech.glide.c_2.B(binding.tvTitlePermission, R.color.black70)
                    com.bumptech.glide.c_2.B(binding.tvHowto, R.color.black80)
                    com.bumptech.glide.c_2.B(binding.tvDoNotShow, R.color.black70)
                    binding.btnGotIt.setBackgroundResource(R.drawable.btn_start_v3)
                    com.bumptech.glide.c_2.B(binding.btnGotIt, R.color.white)
                    // Without a context the guideline content below is left unset
                    context?.let {
                        val colorStateList =
                            ColorStateList.valueOf(
                                ResourceColors.getColor(
                                    it,
                                    R.color.got_it_tint_v3,
                                ),
                            )
                        binding.ckbDoNotShow.buttonTintList = colorStateList
                    } ?: return@run
                }
            }
            // DEFAULT shows a static image; BUTTON and SWITCH play a looping animation in the same
            // view, each with its own title.
            when (BrokenRemoveType.from(HashHelper.getString(14, "config_remove_broken_type"))) {
                BrokenRemoveType.DEFAULT -> {
                    ImageLoader.loadImage(binding.lottieGuideline, R.drawable.dialog_bg_guideline_broken_v0)
                    // With no context the title becomes null and the text is cleared.
                    binding.tvTitlePermission.text = context?.getString(R.string.title_guideline_dialog_v1)
                }

                BrokenRemoveType.BUTTON -> {
                    binding.lottieGuideline.apply {
                        setAnimation(R.raw.switch_button)
                        playAnimation()
                        // INFINITE keeps the animation looping for as long as the dialog is open.
                        setRepeatCount(ValueAnimator.INFINITE)
                    }
                    binding.tvTitlePermission.text = context?.getString(R.string.title_guideline_dialog_v2)
                }

                BrokenRemoveType.SWITCH -> {
                    binding.lottieGuideline.apply {
                        setAnimation(R.raw.switch_screen)
                        playAnimation()
                        setRepeatCount(ValueAnimator.INFINITE)
                    }
                    binding.tvTitlePermission.text = context?.getString(R.string.title_guideline_dialog_v3)
                }
            }
        }
        binding.btnGotIt.setOnClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
        // Checking or unchecking saves the choice at once, whether or not the user then taps the
        // button.
        binding.ckbDoNotShow.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setGuidelineHidden(isChecked)
        }
    }

    companion object {

    }
}
