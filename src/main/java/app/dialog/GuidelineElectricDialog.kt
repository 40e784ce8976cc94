/*
 * Shows a one-time guideline for the electric screen. On setup it logs an open event and restores
 * the "do not show" checkbox from the guideline preferences. It then colours the views by layout
 * version and writes every later checkbox change back under the same key. That key is the only
 * state it shares: it is read once per setup and written on each toggle. The Got It button
 * dismisses the dialog first and then runs the caller's onDismiss callback.
 */
package app.dialog

import android.content.res.ColorStateList
import config.ConfigFlags
import androidx.core.content.ContextCompat
import config.LayoutVersion
import com.jalviren.screen.funny.pranks.R
import extensions.setTextColorRes
import extensions.setBackgroundColorRes
import databinding.GuidelineElectricBinding
import extensions.FragmentHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.ElectricViewModel
import app.ui.fragment.BaseBindingDialog

class GuidelineElectricDialog : BaseBindingDialog<GuidelineElectricBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Set by the caller; only the Got It click invokes it, so closing the dialog any other way
     * runs nothing here.
     */
    var onDismiss: (() -> Unit)? = null

    private val prefStore by viewModel<ElectricViewModel>()

    override fun createBinding(): GuidelineElectricBinding {
        return GuidelineElectricBinding.inflate(layoutInflater)
    }

    override fun setupView() {
        FragmentHelper.logEvent(this, "osv_guideline_electric_dialog", null)
        val mBinding = binding
        // Set before the change listener is attached below, so restoring the stored value does not
        // write it straight back.
        mBinding.ckbDoNotShow.isChecked =
            prefStore.guidelinePrefs.getBoolean("pref_got_it_guideline_electric", false)
        // Colors depend on the remotely configured layout version, V1 when unknown
        val layoutVersion = ConfigFlags().getString("config_layout_version")
        // Exact string match against each entry's version; an unset or unrecognised value matches
        // nothing and falls back to V1.
        val version = LayoutVersion.entries.firstOrNull { it.version == layoutVersion }
            ?: LayoutVersion.V1
        when (version) {
            LayoutVersion.V1 -> {
                mBinding.root.setBackgroundColorRes(R.color.primary_black)
            }

            LayoutVersion.V2 -> {
                mBinding.root.setBackgroundColorRes(R.color.blue_1)
            }

            LayoutVersion.V3 -> {
                mBinding.root.setBackgroundColorRes(R.color.white)
                mBinding.tvTitle.setTextColorRes(R.color.black70)
                mBinding.tvHowtoOff.setTextColorRes(R.color.black80)
                mBinding.tvDoNotShow.setTextColorRes(R.color.black70)
                mBinding.btnGotIt.setBackgroundResource(R.drawable.btn_start_v3)
                mBinding.btnGotIt.setTextColorRes(R.color.white)

                // A detached fragment has no context, so only the checkbox tint is skipped; the
                // other V3 colours are still applied.
                this.context?.let {
                    mBinding.ckbDoNotShow.buttonTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            it, R.color.got_it_tint_v3
                        )
                    )
                }
            }
        }
        mBinding.btnGotIt.setOnClickListener {
            dismiss()
            onDismiss?.invoke()
        }
        // Writes both true and false on every toggle, so unticking clears the stored choice.
        mBinding.ckbDoNotShow.setOnCheckedChangeListener { _, isCheck ->
            prefStore.guidelinePrefs.putBoolean("pref_got_it_guideline_electric", isCheck)
        }
    }
}
