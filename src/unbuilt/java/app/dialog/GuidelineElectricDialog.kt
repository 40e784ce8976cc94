package app.dialog

import android.content.res.ColorStateList
import androidx.appcompat.widget.n_2
import androidx.core.content.ContextCompat
import c5.LayoutVersion
import com.jalviren.screen.funny.pranks.R
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import f5.GuidelineElectricBinding
import kl.AnalyticsLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import p5.ElectricViewModel
import app.ui.fragment.BaseBindingDialog

class GuidelineElectricDialog : BaseBindingDialog<GuidelineElectricBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    var onDismiss: (() -> Unit)? = null

    private val prefStore by viewModel<ElectricViewModel>()

    override fun createBinding(): GuidelineElectricBinding {
        return GuidelineElectricBinding.inflate(layoutInflater)
    }

    override fun setupView() {
        AnalyticsLogger.logEvent(this, "osv_guideline_electric_dialog", null)
        val mBinding = binding!!
        // The box starts from the saved "got it" flag, so it reflects the last choice; false when
        // never set.
        mBinding.ckbDoNotShow.isChecked =
            prefStore.storage.guidelinePrefs.getBoolean("pref_got_it_guideline_electric", false)
        // Colors depend on the remotely configured layout version, V1 when unknown
        val layoutVersion = n_2(14).w("config_layout_version")
        // Any config value matching no LayoutVersion entry, including an absent one, falls back to
        // V1.
        val version = LayoutVersion.entries.firstOrNull { it.version == layoutVersion }
            ?: LayoutVersion.V1
        when (version) {
            LayoutVersion.V1 -> {
                d_2.m0(R.color.primary_black, mBinding.root)
            }

            LayoutVersion.V2 -> {
                d_2.m0(R.color.blue_1, mBinding.root)
            }

            LayoutVersion.V3 -> {
                d_2.m0(R.color.white, mBinding.root)
                c_2.B(mBinding.tvTitle, R.color.black70)
                c_2.B(mBinding.tvHowtoOff, R.color.black80)
                c_2.B(mBinding.tvDoNotShow, R.color.black70)
                mBinding.btnGotIt.setBackgroundResource(R.drawable.btn_start_v3)
                c_2.B(mBinding.btnGotIt, R.color.white)

                // The checkbox tint needs a Context; when the dialog is detached it keeps its
                // default tint.
                this.context?.let {
                    mBinding.ckbDoNotShow.buttonTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            it, R.color.got_it_tint_v3
                        )
                    )
                }
            }
        }
        // The dialog is dismissed before the callback runs, so onDismiss sees it already closing.
        mBinding.btnGotIt.setOnClickListener {
            dismiss()
            onDismiss?.invoke()
        }
        // Every toggle is written straight away, so the saved flag matches the box even if the
        // dialog is closed another way.
        mBinding.ckbDoNotShow.setOnCheckedChangeListener { _, isCheck ->
            prefStore.storage.guidelinePrefs.putBoolean("pref_got_it_guideline_electric", isCheck)
        }
    }
}
