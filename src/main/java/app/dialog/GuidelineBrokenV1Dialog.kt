/*
 * Shows a guideline dialog whose do-not-show checkbox starts from the saved hide preference in
 * AppViewModel and writes each change back to it. Setup runs in two steps inside one run block.
 * First the layout version picks the colors and button styling, then a remote remove-type string
 * picks either a static image or a looping animation, plus a matching title. Because the V3 branch
 * can leave the block early, the content step runs only after the styling step finishes.
 * Confirming invokes onConfirm, then dismisses.
 */
package app.dialog

import extensions.FragmentHelper
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.fragment.BaseBindingDialog
import com.jalviren.screen.funny.pranks.R
import androidx.core.content.ContextCompat
import config.BrokenRemoveType
import config.LayoutVersion
import databinding.GuidelineBrokenV1Binding
import config.currentLayoutVersion
import extensions.loadDrawable
import config.ConfigFlags
import viewmodel.AppViewModel
import extensions.setBackgroundColorRes
import extensions.setTextColorRes

class GuidelineBrokenV1Dialog : BaseBindingDialog<GuidelineBrokenV1Binding>() {
    override fun createBinding(): GuidelineBrokenV1Binding =
        GuidelineBrokenV1Binding.inflate(layoutInflater)

    private val viewModel by viewModel<AppViewModel>()
    var onConfirm: (() -> Unit)? = null

    override fun setupView() {
        FragmentHelper.logEvent(this, "osv_show_dialog_guideline", null)
        // The box is seeded before its listener is attached further down, so this initial value is
        // not written back to the view model.
        binding.ckbDoNotShow.isChecked = viewModel.isGuidelineHidden()
        // Wrapping both when blocks in run gives return@run a target, so leaving early skips only
        // the content choice; the click and checkbox listeners after the block are still attached.
        run {
            when (currentLayoutVersion()) {
                LayoutVersion.V1 -> {
                    binding.root.setBackgroundColorRes(R.color.primary_black)
                }

                LayoutVersion.V2 -> {
                    binding.root.setBackgroundColorRes(R.color.blue_1)
                }

                LayoutVersion.V3 -> {
                    binding.root.setBackgroundColorRes(R.color.white)
                    binding.tvTitlePermission.setTextColorRes(R.color.black70)
                    binding.tvHowto.setTextColorRes(R.color.black80)
                    binding.tvDoNotShow.setTextColorRes(R.color.black70)
                    binding.btnGotIt.setBackgroundResource(R.drawable.btn_start_v3)
                    binding.btnGotIt.setTextColorRes(R.color.white)
                    // Without a context the guideline content below is left unset
                    context?.let {
                        // ColorStateList.valueOf applies one tint to the checkbox in every state,
                        // checked or not.
                        val colorStateList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    it,
                                    R.color.got_it_tint_v3,
                                ),
                            )
                        binding.ckbDoNotShow.buttonTintList = colorStateList
                    } ?: return@run
                }
            }
            when (BrokenRemoveType.from(ConfigFlags().getString("config_remove_broken_type"))) {
                BrokenRemoveType.DEFAULT -> {
                    // DEFAULT puts a static drawable into the animation view, while BUTTON and
                    // SWITCH load raw animations into it.
                    binding.lottieGuideline.loadDrawable(R.drawable.dialog_bg_guideline_broken_v0)
                    // If the dialog is detached, getString is skipped and the title is set to
                    // null, so it shows empty.
                    binding.tvTitlePermission.text = context?.getString(R.string.title_guideline_dialog_v1)
                }

                BrokenRemoveType.BUTTON -> {
                    binding.lottieGuideline.apply {
                        setAnimation(R.raw.switch_button)
                        playAnimation()
                        // With an infinite repeat count the animation keeps looping while the
                        // dialog is open.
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
        // Only the new checked state is stored; the button view argument is not used.
        binding.ckbDoNotShow.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setGuidelineHidden(isChecked)
        }
    }

    companion object {

    }
}
